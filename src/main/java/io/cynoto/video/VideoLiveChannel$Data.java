package io.cynoto.video;

import java.util.List;

/**
 * Channel name, its schedule grouped by day, and request_key.
 */
public class VideoLiveChannel$Data {
	final VideoLiveChannel channel;

	public VideoLiveChannel$Data(VideoLiveChannel channel) {
		super();
		this.channel = channel;
	}

	public String name;
	public List<VideoLiveChannel$Days> tvs;
	public String request_key;
}
