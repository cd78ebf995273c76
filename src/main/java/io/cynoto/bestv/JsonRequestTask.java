/*
 * Fetches a URL with a blocking HTTP GET. On status 200 with a non-empty body, it parses the body
 * with the manager's Gson into responseType and passes the object to the callback. Because it
 * blocks on the network, it has to run off Android's main thread.
 */
package io.cynoto.bestv;

import android.text.TextUtils;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class JsonRequestTask implements Runnable {

	final String url;
	final BestTvManager.CallBack callBack;
	final Class responseType;
	final BestTvManager manager;

	JsonRequestTask(final BestTvManager manager, String url,
			BestTvManager.CallBack callBack, Class responseType) {
		this.manager = manager;
		this.url = url;
		this.callBack = callBack;
		this.responseType = responseType;
	}

	@Override
	public void run() {
		HttpGet get = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse resp = client.execute(get);
			// Any other status, an empty body or an exception means the callback is never called,
			// so the caller gets no failure signal; errors only reach the log.
			if (resp.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(resp.getEntity());
				if (!TextUtils.isEmpty(result)) {
					Object object = manager.gson
							.fromJson(result, responseType);
					callBack.call(object);
				}
			}
		} catch (Exception e) {
			Log.e("BestTvManager", e.toString());
		} finally {
			// Each run creates its own client, and this shuts down its connection manager on every
			// path.
			client.getConnectionManager().shutdown();
		}
	}
}
