package io.cynoto.ui.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.downloaddb.DownloadDao2;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.activity.task.TasksTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** A game's detail page against the backend stand-in: what it shows, its download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class GameDetailsTest {

    static StartSupport servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void gamePageShowsTheGameItsNewsAndRelatedGames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class)
                .putExtra("type", GameDetailsActivity.FOR_GAME).putExtra("apkId", "102");
        GameDetailsActivity page = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        TextView name = (TextView) page.findViewById(R.id.tv_game_name);
        assertTrue(StartSupport.idleUntil(() -> name.getText().length() > 0, 10000));
        assertEquals("Weather", name.getText().toString());
        assertTrue(StartSupport.screen(page.findViewById(R.id.ll_game_moment)).contains("Weather 攻略"));
        LinearLayout related = (LinearLayout) page.findViewById(R.id.ll_recommendation_game);
        assertEquals(2, related.getChildCount());
        // a related game opens its own page by its game id
        related.getChildAt(0).findViewById(R.id.ll_recommendataion_item_container).performClick();
        assertEquals("101", shadowOf(page).getNextStartedActivity().getStringExtra("apkId"));
    }

    @Test
    public void withoutAnSdCardTheGamesDownloadGoesToTheCachesApkFolder() throws Exception {
        TasksTest.loggedIn(servers);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 1000, 1000, 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class)
                .putExtra("type", GameDetailsActivity.FOR_GAME).putExtra("apkId", "102");
        GameDetailsActivity page = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        View download = page.findViewById(R.id.meng_download_framelayout);
        assertTrue(StartSupport.idleUntil(download::isShown, 10000));
        download.performClick();
        String link = TaskManager.instance.findTask(102).getLink();
        assertTrue(StartSupport.idleUntil(() -> DownloadDbHelper.getInstance(page).getTaskStatus(link) == 516, 10000));
        File apk = new File(DownloadDao2.getInstance(page).queryTask(link).getLocalPath());
        assertEquals(new File(page.getExternalCacheDir(), "apk"), apk.getParentFile());
        assertTrue(apk.isFile());
    }
}
