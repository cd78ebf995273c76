package com.lanvezo.app.videotracker;

public interface VideoTrackerCallback {
	String onNeedWebRequestSending(String type, String params);
}
