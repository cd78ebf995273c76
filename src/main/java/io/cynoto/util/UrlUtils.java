/*
 * Merges query parameters into URLs and parses query strings. appendParams reads the existing
 * query through parseUrl, which goes via java.net.URL to parseQuery, combines it with the caller's
 * map, and re-encodes everything as UTF-8 after the path.
 */
package io.cynoto.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlUtils {
	public static String appendParams(String url, Map<String, Object> params) {
		int findIndex = url.indexOf("?");
		String rawUrl = url;
		if (url != null && findIndex >= 0) {
			rawUrl = url.contains("?") ? url.substring(0, url.indexOf("?"))
					: url;
		}

		Map<String, Object> originParams = UrlUtils.parseUrl(url);
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		if (originParams != null && originParams.size() > 0) {
			Iterator<Entry<String, Object>> itr = originParams.entrySet()
					.iterator();
			while (itr.hasNext()) {
				Entry<String, Object> e = itr.next();
				String key = e.getKey();
				if (!params.containsKey(key)) {
					params.put(key, e.getValue());
				}
			}
		}

		if (params != null) {
			List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();

			Iterator<Entry<String, Object>> itr = params.entrySet().iterator();
			while (itr.hasNext()) {
				Entry<String, Object> e = itr.next();
				// Values are stringified with String.valueOf, so a null value becomes the text
				// "null".
				qparams.add(new BasicNameValuePair(e.getKey(), String
						.valueOf(e.getValue())));
			}
			String qstr = URLEncodedUtils.format(qparams, "utf8");
			String fragment = "";
			int hashIndex = rawUrl.indexOf("#");
			if (hashIndex >= 0) {
				fragment = rawUrl.substring(hashIndex);
				rawUrl = rawUrl.substring(0, hashIndex);
			}
			if (rawUrl.indexOf("?") > 0) {
				rawUrl += "&" + qstr;
			} else {
				rawUrl += "?" + qstr;
			}
			rawUrl += fragment;
		}
		return rawUrl;
	}

	public static Map<String, Object> parseQuery(String query) {
		Map<String, Object> qparams = new LinkedHashMap<String, Object>();
		if (!TextUtils.isEmpty(query)) {
			// Each part splits at its first "=", e.g. "q=a%20b" stores q -> "a b"; a part without
			// "=" gets an empty name, and a repeated name keeps the last value.
			for (String part : query.split("&")) {
				final int eindex = part.indexOf("=");
				final int i = eindex + 1;
				try {
					String value = URLDecoder.decode(part.substring(i), "UTF-8");
					String name = URLDecoder.decode(part.substring(0,
							eindex == -1 ? 0 : eindex), "UTF-8");

					qparams.put(name, value);
				} catch (UnsupportedEncodingException e) {
				} catch (IllegalArgumentException e) {
					qparams.put(part.substring(0, eindex == -1 ? 0 : eindex),
							part.substring(i));
				}
			}
		}
		return qparams;
	}

	public static Map<String, Object> parseUrlQuery(URL url) {
		return UrlUtils.parseQuery(url.getQuery());
	}

	public static Map<String, Object> parseUrl(String url) {
		try {
			return UrlUtils.parseUrlQuery(new URL(url));
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
