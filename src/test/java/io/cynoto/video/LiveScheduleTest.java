package io.cynoto.video;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveScheduleTest {

    /** A programme that aired or is airing plays when tapped; one still to come does not. */
    @Test
    public void onlyAiredProgrammesPlay() {
        List<VideoLiveChannel.LiveItem> day = new ArrayList<VideoLiveChannel.LiveItem>();
        String[] times = {"08:00", "12:00", "16:00"};
        for (int i = 0; i < times.length; i++) {
            VideoLiveChannel.LiveItem item = new VideoLiveChannel.LiveItem();
            item.time = times[i];
            item.title = "节目 " + i;
            item.isNow = i == 1 ? 1 : 0;
            day.add(item);
        }
        BesLiveChannelAdapter adapter = new BesLiveChannelAdapter(day, RuntimeEnvironment.getApplication());
        final List<Integer> played = new ArrayList<Integer>();
        adapter.setLiveOnItemClickListener(new BesLiveChannelAdapter.OnLiveItemClickListener() {
            @Override
            public void onItemClick(int position) {
                played.add(position);
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        android.view.View[] rows = new android.view.View[day.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = adapter.getView(i, null, parent);
        }

        rows[0].findViewById(R.id.item_layout).performClick();
        rows[2].findViewById(R.id.item_layout).performClick();

        assertEquals(1, played.size());
        assertEquals(0, (int) played.get(0));
        assertTrue(ShadowToast.showedToast("节目尚未开始"));
    }
}
