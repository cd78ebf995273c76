package com.lanvezo.app.eguantracker;

/** State of one play session for the Eguan tracker. */
public class EguanEventsInfo {
	public String videoID = "";
	public int durationSecs;
	public int playMillis;
	public int opCount;
	public int alivePktCount;
	public long lastAliveTick;
}
