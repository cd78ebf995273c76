package io.cynoto.video;

import java.util.List;

/**
 * One day of schedule. isToday is an int flag marking the current day.
 */
public class VideoLiveChannel$Days {
	final VideoLiveChannel channel;

	public VideoLiveChannel$Days(VideoLiveChannel channel) {
		super();
		this.channel = channel;
	}

	public String day;
	public int isToday;
	public List<VideoLiveChannel$LiveItem> list;
}
