package com.lanvezo.app.login.listener;

import java.util.Map;

public interface OnBestvUserInfoListener {
	void onBestvUserInfo(int userType, Map<String, String> userInfo);
}
