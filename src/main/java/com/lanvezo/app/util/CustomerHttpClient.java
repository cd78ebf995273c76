package com.lanvezo.app.util;

import android.content.Context;

/** Plain GET of a URL; returns the body, "" on failure. */
public class CustomerHttpClient {
	public static String GetFromWebByHttpClient(Context context, String url) {
		return HttpRequestTool.getResponseString(url, null, null, null);
	}
}
