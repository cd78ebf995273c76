package com.lanvezo.app.login.listener;

public interface OnSdkInitCompleteListener {
	void onInitComplete(int userType);

	void onInitFailed();
}
