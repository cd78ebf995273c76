package com.lanvezo.app.util;

/** An HTTP answer: status code (0 when no connection was made) and body text ("" when none). */
public class ResponseContent {
	public int status = 0;
	public String content = "";
}
