package com.lanvezo.app.login;

import java.util.HashMap;
import java.util.Map;

/** A channel's live URL and its playback URLs keyed "<day> <time>", with the time they were fetched. */
public class BestvTvInfo {
	public long lastUpdateTime;
	public String liveUrl;
	public Map<String, String> playbackUrls = new HashMap<String, String>();

	public void updateValue(BestvTvInfo info) {
		lastUpdateTime = info.lastUpdateTime;
		liveUrl = info.liveUrl;
		playbackUrls = info.playbackUrls;
	}
}
