package io.cynoto.video;

/**
 * One programme slot. isNow is an int flag marking the one airing now.
 */
public class VideoLiveChannel$LiveItem {
	final VideoLiveChannel channel;

	public VideoLiveChannel$LiveItem(VideoLiveChannel channel) {
		super();
		this.channel = channel;
	}

	public String time;
	public int isNow;
	public String title;
}
