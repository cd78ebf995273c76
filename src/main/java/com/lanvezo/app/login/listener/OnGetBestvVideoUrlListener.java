package com.lanvezo.app.login.listener;

import com.lanvezo.app.login.BestvVideoUrlInfo;

import java.util.ArrayList;

public interface OnGetBestvVideoUrlListener {
	void onBestvVideoUrlInfo(String vid, ArrayList<BestvVideoUrlInfo> list);

	void onError(String vid, int errorCode, String errorMsg);
}
