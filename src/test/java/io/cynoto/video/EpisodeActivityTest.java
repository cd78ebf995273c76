package io.cynoto.video;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EpisodeActivityTest {

    /** The player opens the picker with its episodes; the one tapped goes back to it by its number. */
    @Test
    public void pickedEpisodeGoesBackToThePlayer() {
        ArrayList<BesTVInfo.Episodes> episodes = new ArrayList<BesTVInfo.Episodes>();
        for (int i = 1; i <= 3; i++) {
            BesTVInfo.Episodes e = new BesTVInfo.Episodes();
            e.num = String.valueOf(i);
            e.fdn_code = "v2001_e" + i;
            e.isTrailer = "false";
            episodes.add(e);
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("episodes", episodes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeActivity.class)
                .putExtra("episode", 1).putExtra("map", map);
        EpisodeActivity activity = Robolectric.buildActivity(EpisodeActivity.class, intent).setup().get();

        GridView grid = (GridView) activity.findViewById(io.cynoto.R.id.grid_episode);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2", shadow.getResultIntent().getStringExtra("episode"));
        assertTrue(activity.isFinishing());
    }
}
