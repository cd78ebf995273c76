package com.lanvezo.app.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP for the SDK: GET when there is no body, else POST of the body. The service hosts the SDK
 * names are reached through the setting {@link #serviceBase} (system property
 * "lanvezo.service.base", default the backend stand-in on http://127.0.0.1:8080/bestv), which replaces their scheme and host.
 */
public class HttpRequestTool {
	static final String[] SERVICE_HOSTS = {"https://api.mediaservice.example", "https://api.videoservice.example"};

	public static String serviceBase() {
		return System.getProperty("lanvezo.service.base", "http://127.0.0.1:8080/bestv");
	}

	static String resolve(String url) {
		for (String host : SERVICE_HOSTS) {
			if (url.startsWith(host)) {
				return serviceBase() + url.substring(host.length());
			}
		}
		return url;
	}

	public static String getResponseString(String url, String head, String postBody, String postUrl) {
		return getResponseContent(url, head, postBody, postUrl).content;
	}

	/** head: extra request headers as "Name: value" lines; postUrl: where the body goes, if not url. */
	public static ResponseContent getResponseContent(String url, String head, String postBody, String postUrl) {
		ResponseContent result = new ResponseContent();
		HttpURLConnection conn = null;
		try {
			String target = postBody != null && postUrl != null ? postUrl : url;
			conn = (HttpURLConnection) new URL(resolve(target)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (head != null) {
				for (String line : head.split("\n")) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						conn.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
			}
			if (postBody != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(postBody.getBytes("utf-8"));
				out.close();
			}
			result.status = conn.getResponseCode();
			InputStream in = result.status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					bytes.write(buf, 0, n);
				}
				in.close();
				result.content = bytes.toString("utf-8");
			}
		} catch (Exception e) {
			Log.e("HttpRequestTool", "request failed: " + url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
