package com.lanvezo.app.login.listener;

public interface OnGetBestvTvUrlListener {
	void onBestvTvUrl(String tid, String url);

	void onError(String tid, int errorCode, String errorMsg);
}
