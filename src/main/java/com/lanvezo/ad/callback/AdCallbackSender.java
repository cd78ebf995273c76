package com.lanvezo.ad.callback;

import android.content.Context;

import com.lanvezo.app.util.CustomerHttpClient;

import java.util.ArrayList;
import java.util.List;

/** Reports an ad display: GETs each callback URL off the main thread. */
public class AdCallbackSender {
	public static void send(final Context context, List<String> urls) {
		final List<String> copy = new ArrayList<String>(urls);
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String url : copy) {
					if (url != null && url.length() > 0) {
						CustomerHttpClient.GetFromWebByHttpClient(context, url);
					}
				}
			}
		}).start();
	}
}
