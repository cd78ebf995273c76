package io.cynoto.ui.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.dao.DaoManager;
import io.cynoto.downloaddb.DownloadDao2;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.manager.TaskManager;
import io.cynoto.model.TrafficStats;
import io.cynoto.service.CynoToService;
import io.cynoto.task.EventKind;
import io.cynoto.task.RecordType;
import io.cynoto.ui.activity.task.TasksTest;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.fragment.GameWebViewFragment;
import io.cynoto.util.PrefsStore;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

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

    @Test
    public void gameWebPageLoadsSignedInAndReloadsGoesBackAndExits() throws Exception {
        servers.registerUser("13900000022", "secret");
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), "13900000022");
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret");
        String url = AppState.getAppConfig().getMobile() + "/game";
        HomeActivity.mGameWebviewUrl = url; // the page the home's game tab shows
        GameWebViewFragment game = new GameWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        game.setArguments(args);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, game).commitNow();
        WebView web = (WebView) game.getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);

        game.login("onLogin"); // the page's bridge asks for a session
        assertTrue(StartSupport.idleUntil(() -> !TextUtils.isEmpty(AppState.getSessionId())
                && shadow.getLastLoadedUrl().contains("seid=" + AppState.getSessionId()), 10000));
        String signedIn = shadow.getLastLoadedUrl();
        assertTrue(signedIn.startsWith(url + "?"));
        shadow.getWebViewClient().onPageFinished(web, signedIn);
        assertEquals(android.view.View.VISIBLE, web.getVisibility());

        web.loadUrl("about:blank");
        game.getView().findViewById(R.id.back_id).performClick();
        assertEquals(signedIn, shadow.getLastLoadedUrl());

        shadow.setCanGoBack(true);
        game.getView().findViewById(R.id.close_button).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        game.getView().findViewById(R.id.close_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhaseWhoseRecordedRunTimeReachesItsTimeHasItsTimingInfoSent() throws Exception {
        TasksTest.loggedIn(servers);
        Application app = RuntimeEnvironment.getApplication();
        CynoToService service = Robolectric.setupService(CynoToService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CynoToService.class),
                service.onBind(new Intent(app, CynoToService.class)));
        AppState.startService(app, true);
        // Reader installed: its phase 1 (3 minutes of run time) is in use
        TasksTest.install(103, "org.example.reader");
        TaskManager.instance.refreshTasks();
        assertTrue(StartSupport.idleUntil(() -> TaskManager.instance.findTask(103).getPhaseDescs().get(1).getStatus() == 0, 8000));
        // the 3 minutes Reader ran, in the timing row the service's capture job writes for a run
        TrafficStats run = new TrafficStats();
        run.setSuccessCount(103);
        run.setFailCount(1);
        run.setRetryCount(3);
        run.setBytes(System.currentTimeMillis());
        run.setAttempts(3);
        DaoManager.getTimingInfoDao().save(run);
        Intent intent = new Intent(app, GameDetailsActivity.class)
                .putExtra("type", GameDetailsActivity.FOR_GAME).putExtra("apkId", "103");
        GameDetailsActivity page = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        assertTrue(StartSupport.idleUntil(() -> StartSupport.screen(page.findViewById(R.id.ll_appinfo_step)).contains("发送中"), 10000));
        // the phase's run time goes to the backend as an ACTIVE report of the task, which it takes
        assertTrue(StartSupport.idleUntil(() -> DaoManager.getDeviceInfoDao().findByStatus(EventKind.FINISHED).stream()
                .anyMatch(r -> r.getAction() == RecordType.ACTIVE && r.getTaskId() == 103 && "3".equals(r.getData())), 8000));
    }
}
