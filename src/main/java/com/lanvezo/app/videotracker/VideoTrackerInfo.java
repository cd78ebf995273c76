package com.lanvezo.app.videotracker;

/** State of one tracked play session. */
public class VideoTrackerInfo {
	public String videoID = "";
	public int durationMillis;
	public int playMillis;
	public int opCount;
	public int alivePktCount;
	public String upid = "";
	public long lastAliveTick;
}
