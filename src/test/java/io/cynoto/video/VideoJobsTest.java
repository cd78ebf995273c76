package io.cynoto.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvezo.app.view.InitShellApplicationContextListener;
import com.lanvezo.app.view.VideoViewShell;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.fragment.VideoFragment;
import io.cynoto.util.PrefUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The video pages, the player, search and play history against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class VideoJobsTest {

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
    public void recommendationAndCategoryPagesShowTheCatalogue() throws Exception {
        RecommendationFragment recommendation = new RecommendationFragment();
        host(recommendation);
        // the banner carousel, then one grid per category module
        assertTrue(StartSupport.idleUntil(() -> recommendation.container.getChildCount() == 5, 10000));

        CategoryFragment category = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("cid", "1");
        category.setArguments(args);
        host(category);
        assertTrue(StartSupport.idleUntil(() -> category.mAdapter.getCount() > 0, 10000));
        assertTrue(StartSupport.screen(category.getView()).contains("山谷"));

        // a type picked from the popup shows that type's programmes
        category.getView().findViewById(R.id.layout_type).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) types.getContentView().findViewById(R.id.flow_layout)).getChildAt(2).performClick();
        assertTrue(StartSupport.idleUntil(() -> StartSupport.screen(category.getView()).contains("足球"), 10000));
        assertTrue(!StartSupport.screen(category.getView()).contains("山谷"));
    }

    @Test
    public void videoPageShowsTheServersTabsAndTheMoreGridTurnsThePage() throws Exception {
        VideoFragment video = new VideoFragment();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        video.getView().findViewById(R.id.t3_id).performClick();
        assertTrue(StartSupport.idleUntil(() -> video.fragments.size() == 5, 10000));
        assertTrue(StartSupport.screen(video.getView().findViewById(R.id.indi_id)).contains("综艺"));
        assertTrue(PrefUtils.getString("video_tab").contains("综艺"));

        video.getView().findViewById(R.id.t2_id).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) more.getContentView().findViewById(R.id.mainGridView);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals(2, ((ViewPager) video.getView().findViewById(R.id.vpager_id)).getCurrentItem());
        assertEquals("2", video.fragments.get(2).getArguments().getString("cid"));
        assertTrue(!more.isShowing());
    }

    @Test
    public void programPlaysThroughThePlayer() throws Exception {
        ActivityController<BesTVPlayActivity> player = play("v1001", "1");
        assertEquals("海边", player.get().title);
        player.pause().stop().destroy();
    }

    @Test
    public void playTapAfterAStreamErrorRequestsTheStreamAgain() throws Exception {
        ActivityController<BesTVPlayActivity> player = play("v1002", "1");
        BesTVPlayActivity play = player.get();
        play.mPlayer.StartPlay("v1002", "no_such_fdn"); // the stand-in answers 404
        assertTrue(StartSupport.idleUntil(() -> play.mPlayer.IsStop(), 10000));
        play.mPlay.performClick();
        assertTrue(StartSupport.idleUntil(() -> play.mPlayer.IsPlayerPrepared() && !play.mPlayer.IsPlayerStop(), 10000));
        player.pause().stop().destroy();
    }

    @Test
    public void searchFindsAProgramAndKeepsTheWord() throws Exception {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("山");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(StartSupport.idleUntil(() -> search.mAdapter != null && search.mAdapter.getCount() == 1, 10000));
        assertTrue(StartSupport.screen(search.list_find_search).contains("山谷"));
        assertEquals("山", PrefUtils.getString("video_search_text"));
    }

    @Test
    public void playedProgramIsInTheHistoryAndResumes() throws Exception {
        ActivityController<BesTVPlayActivity> player = play("v2001", "2");
        player.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();

        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.list_play_record);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(StartSupport.screen(history).contains("晚间新闻"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent resume = shadowOf(history).getNextStartedActivity();
        assertEquals(BesTVPlayActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("v2001", resume.getStringExtra("vid"));
    }

    /** Starts the player SDK as the home page does, then the play screen, and waits until it plays. */
    private static ActivityController<BesTVPlayActivity> play(String vid, String attr) throws Exception {
        boolean[] ready = new boolean[1];
        VideoViewShell.InitShellApplicationContext(RuntimeEnvironment.getApplication(), new InitShellApplicationContextListener() {
            @Override
            public void onInitComplete() {
                ready[0] = true;
            }

            @Override
            public void onInitFailed() {
            }
        });
        assertTrue("player SDK ready", StartSupport.idleUntil(() -> ready[0], 10000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BesTVPlayActivity.class)
                .putExtra("vid", vid).putExtra("attr", attr);
        ActivityController<BesTVPlayActivity> player = Robolectric.buildActivity(BesTVPlayActivity.class, intent).setup();
        BesTVPlayActivity play = player.get();
        assertTrue("playing", StartSupport.idleUntil(() -> play.mPlayer.IsPlayerPrepared() && !play.mPlayer.IsPlayerStop(), 10000));
        return player;
    }

    private static void host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
