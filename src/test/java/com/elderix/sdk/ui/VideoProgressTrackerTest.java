package com.elderix.sdk.ui;

import static org.junit.Assert.assertEquals;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.targeting.AdData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoProgressTrackerTest {

    @Test
    public void vastEventsFireOnceEachInOrderEvenWhenProgressJumps() throws Exception {
        AdData ad = AdData.fromJson(new JSONObject(
                "{\"id\":7,\"format\":\"SPLASH_VIDEO_GENERAL\",\"components\":{\"VIDEO\":{\"file_name\":\"v.mp4\",\"duration\":8000}}}"));
        final List<String> events = new ArrayList<String>();
        VideoProgressTracker tracker = VideoProgressTracker.create(ad, new Events(events));

        tracker.onProgress(5000);
        assertEquals("nothing before start", 0, events.size());
        tracker.start();
        tracker.onProgress(1999);
        tracker.onProgress(4100);
        tracker.onProgress(9000);
        tracker.onProgress(9500);
        assertEquals("[start, q1, mid, q3, complete]", events.toString());

        tracker.reset();
        tracker.start();
        tracker.onProgress(2000);
        assertEquals("[start, q1, mid, q3, complete, start, q1]", events.toString());
    }

    static class Events implements CardListener {
        final List<String> e;

        Events(List<String> e) {
            this.e = e;
        }

        public void onVastVideoStart() { e.add("start"); }
        public void onVastVideoFirstQuartile() { e.add("q1"); }
        public void onVastVideoMidpoint() { e.add("mid"); }
        public void onVastVideoThirdQuartile() { e.add("q3"); }
        public void onVastVideoComplete() { e.add("complete"); }
        public void onDismiss() { }
        public void onClick() { }
        public void onShow() { }
        public void onStart() { }
        public void onStop() { }
        public void onReplay() { }
        public void onHide() { }
        public void onVideoStart() { }
        public void onVideoEnd() { }
        public void onMute() { }
        public void onUnmute() { }
        public void onVideoProgress(int currentTime, int totalTime) { }
    }
}
