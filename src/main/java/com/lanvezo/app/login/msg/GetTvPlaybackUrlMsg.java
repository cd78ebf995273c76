package com.lanvezo.app.login.msg;

import com.lanvezo.app.login.listener.OnGetBestvTvPlaybackUrlListener;

public class GetTvPlaybackUrlMsg {
	public String tid;
	public String uri;
	public String day;
	public String time;
	public OnGetBestvTvPlaybackUrlListener listener;
}
