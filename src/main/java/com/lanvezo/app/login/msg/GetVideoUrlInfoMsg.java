package com.lanvezo.app.login.msg;

import com.lanvezo.app.login.BestvVideoUrlInfo;
import com.lanvezo.app.login.listener.OnGetBestvVideoUrlListener;

import java.util.ArrayList;

public class GetVideoUrlInfoMsg {
	public String vid;
	public ArrayList<BestvVideoUrlInfo> list;
	public OnGetBestvVideoUrlListener listener;
}
