/*
 * Fetches the link without following redirects, purely to record gateway identity. Both a direct
 * reply and a redirect pass their headers to saveLoginState. That method copies gw_id and mac from
 * the Location query into Global. No path sends any handler message, and the error and
 * no-authorization callbacks do nothing.
 */
package io.cynoto.network.normalconnector;

import android.util.Log;

import io.cynoto.global.Global;
import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.utils.net.NetClient;
import io.cynoto.widget.base.BaseNetRequestThread;

import java.util.HashMap;

public class UserInfoSaverThread extends BaseNetRequestThread {

	public UserInfoSaverThread(NetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
		super(handler, link, paramsMap, type);
		setOnThreadListener(new ThreadListener() {

			@Override
			public HashMap<String, Object> handleUrl() {
				HashMap<String, Object> map = null;
				try {
					map = NetClient.getUrlWithNoRedirect(getLink(), getParamsMap(),getType());
				} catch (Exception e) {

					e.printStackTrace();
				}
				return map;
			}

			@Override
			public Object handleNoAuthord() {

				return null;
			}

			@Override
			public Object handleNetOk(String result,HashMap<String, String> header) {

				// A reply without a Location header leaves Global unchanged, because
				// saveLoginState returns early.
				saveLoginState(header);

				return null;
			}

			@Override
			public Object handleNetError(String result) {

				return null;
			}

            @Override
            public Object handleRedirect(String result, HashMap<String, String> header, HashMap<String, String> paramsMap) {

				saveLoginState(header);

				return null;
            }

			private void saveLoginState(HashMap<String, String> header) {
				if (header != null) {
					try {
						String gwId = null, macId = null;
						String url = String.valueOf(header.get("Location"));
						// A missing header becomes the text "null" through String.valueOf, and
						// this comparison is what catches that case.
						if (url == null || url.equals("null")) {
							return;
						}

						String head_gw_id = "gw_id", head_mac = "mac";
						// A Location without '?' makes substring throw, and the catch below prints
						// it and leaves Global untouched.
						String urlHead = url.substring(0, url.indexOf("?"))
								+ "auth";
						String params = url.substring(url.indexOf("?") + 1,
								url.length());
						String[] paramArray = params.split("&");
						for (String param : paramArray) {
							// Same prefix match as the gate parser: "mac=m1" gives "m1", and a
							// later duplicate replaces the earlier value.
							if (param.indexOf(head_gw_id) == 0) {
								gwId = param.substring(head_gw_id.length() + 1,
										param.length());
								Log.e("UserInfoSaverThread","gw_id: "+gwId);
							} else if (param.indexOf(head_mac) == 0) {
								macId = param.substring(head_mac.length() + 1,
										param.length());
								Log.e("UserInfoSaverThread","mac_id: "+macId);
							}
						}
						// Only values found in the query overwrite Global, so a Location lacking
						// mac keeps the previously stored one.
						if (macId != null) {
							Global.setMacId(macId);
						}
						if (gwId != null) {
							Global.setGwId(gwId);
						}

					}catch (Exception e){
						e.printStackTrace();
					}

				} 
			}

			@Override
			public Object handleNetError() {
				return null;
			}
		});
	}



}
