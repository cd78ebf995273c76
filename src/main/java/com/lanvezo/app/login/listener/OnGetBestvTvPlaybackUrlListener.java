package com.lanvezo.app.login.listener;

public interface OnGetBestvTvPlaybackUrlListener {
	void onBestvTvUrl(String tid, String day, String time, String url);

	void onError(String tid, String day, String time, int errorCode, String errorMsg);
}
