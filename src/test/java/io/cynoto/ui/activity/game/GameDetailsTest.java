package io.cynoto.ui.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A game's detail page against the backend stand-in. */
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
}
