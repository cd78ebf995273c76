/*
 * Parsed channel schedule: channel name, request key, and per-day lists of programmes, with
 * isToday and isNow kept as int fields.
 */
package io.cynoto.video;

import java.util.List;

public class VideoLiveChannel {

    public String success;
    public VideoLiveChannel.Data data;

	public static class Data {
		public String name;
		public List<VideoLiveChannel.Days> tvs;
		public String request_key;
	}

	public static class Days {
		public String day;
		public int isToday;
		public List<VideoLiveChannel.LiveItem> list;
	}

	public static class LiveItem {
		public String time;
		public int isNow;
		public String title;
	}
}
