package com.lanvezo.app.login.msg;

import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;

public class GetTvUrlMsg {
	public String tid;
	public String uri;
	public OnGetBestvTvUrlListener listener;
}
