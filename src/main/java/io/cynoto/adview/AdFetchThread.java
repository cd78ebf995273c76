/*
 * Background thread that requests ads, parses the JSON reply and hands beans to a callback. run
 * builds the request URL, does a blocking GET and, when the body is non-empty, turns each entry of
 * the "ad" array into an AdViewBean. The callback runs on this thread, not the UI thread, so
 * receivers must post UI work themselves.
 */
package io.cynoto.adview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.cynoto.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdFetchThread extends Thread{
	final Context context;
	final AdBeanCallback listener;
	AdFetchThread(Context context, AdBeanCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	@Override
	public void run() {
		String uri = AdHttpUtils.buildRequestUrl(context);
		String result = AdHttpUtils.httpGet(uri);
		// A null or empty body, which httpGet returns on a non-200 status or on error, skips
		// parsing, and no callback fires.
		if (!TextUtils.isEmpty(result)) {
			try {
				Log.e("food", "result = " + result);
	            JSONObject json = new JSONObject(result);
	            JSONArray arry = json.getJSONArray("ad");
	            AdViewBean[] beans = new AdViewBean[arry.length()];
	            for (int i = 0; i < arry.length(); i++) {
		            AdViewBean bean = new AdViewBean();
		            beans[i] = bean;
		            JSONObject json2 = arry.getJSONObject(i);
		            Log.e("food", "json2 = " + json2.toString());
		            Log.e("food", "at = " + json2.getInt("at"));
		            bean.setAdType(json2.getInt("at"));
		            bean.setAdLink(json2.getString("al"));
		            
		            JSONArray ecarry = json2.getJSONArray("ec");
		            String[] ec = new String[ecarry.length()];
		            for (int j = 0; j < ecarry.length(); j++) {
		            	ec[j] = ecarry.getString(j);
		            }
		            bean.setClickUrls(ec);
		            
		            // Each es key maps to a URL list; keys stay strings here, and AdImageView
		            // later treats digit-only keys as seconds.
		            JSONObject esjson = json2.getJSONObject("es");
		            Iterator<String> it = esjson.keys();
		            Map<String, String[]> esmap = new HashMap<String, String[]>();
		            while(it.hasNext()) {
		            	String key = it.next();
		            	JSONArray esarry = esjson.getJSONArray(key);
		            	String[] arrys = new String[esarry.length()];
			            for (int j = 0; j < esarry.length(); j++) {
			            	arrys[j] = esarry.getString(j);
			            }
		            	esmap.put(key, arrys);
		            }
		            bean.setTimerUrls(esmap);
		            // adl is the only optional key; any other missing key throws and stops parsing
		            // of the remaining entries.
		            if (json2.has("adl")) {
		            	bean.setShowUploadUrl(json2.getString("adl"));
		            }
		            
		            bean.setActType(json2.getInt("act"));
		            bean.setAdId(json2.getString("adi"));
		            
		            JSONArray apiarry = json2.getJSONArray("api");
		            String[] apis = new String[apiarry.length()];
		            for (int j = 0; j < apiarry.length(); j++) {
		            	apis[j] = apiarry.getString(j);
		            }
		            bean.setApiUrls(apis);
		            // This check sits inside the loop, so the callback fires after each parsed
		            // entry, each time with the first bean.
		            if (listener != null && beans != null && beans.length > 0) {
		            	listener.onAdLoaded(beans[0]);
		            }
	            }
	        } catch (Exception e) {
	            BaseActivity.logException(AdHttpUtils.class, e);
	        }
		}
	}
}
