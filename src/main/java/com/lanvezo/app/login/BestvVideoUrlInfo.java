package com.lanvezo.app.login;

/** One stream of a video: its name, bitrate and address. */
public class BestvVideoUrlInfo {
	public String description;
	public int bitrate;
	public String uri;
}
