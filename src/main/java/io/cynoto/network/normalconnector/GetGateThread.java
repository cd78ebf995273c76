/*
 * Fetches the gate link without following redirects and reads the gateway details from a redirect.
 * A direct reply marks the network as admitted and calls connectNormalGetGate. A redirect's
 * Location query supplies gw_id, mac, gw_address and gw_port. Those values, plus an auth URL built
 * from the part before '?', are sent to the handler as message 4003, and mac and gw_id are also
 * stored in Global. Errors, the no-authorization case and unparseable redirects all call
 * connectNormalGetGate.
 */
package io.cynoto.network.normalconnector;

import io.cynoto.global.Global;
import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.utils.net.NetCheck;
import io.cynoto.utils.net.NetClient;
import io.cynoto.widget.base.BaseNetRequestThread;

import java.util.HashMap;

public class GetGateThread extends BaseNetRequestThread {

	public GetGateThread(NormalNetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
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
				connectNormalGetGate();
				return null;
			}

			@Override
			public Object handleNetOk(String result,HashMap<String, String> header) {

				// The admitted flag is set before connectNormalGetGate, so that step already sees
				// it.
				NetCheck.getInstance().setAdmitNet(true);

				connectNormalGetGate();

				return null;
			}

			@Override
			public Object handleNetError(String result) {
				connectNormalGetGate();
				return null;
			}

            @Override
            public Object handleRedirect(String result, HashMap<String, String> header, HashMap<String, String> paramsMap) {

				if(header!=null){
					try {
						// String.valueOf turns a missing Location into the text "null", which has
						// no '?'. indexOf then yields -1, substring throws, and the catch calls
						// connectNormalGetGate.
						String url = String.valueOf(header.get("Location"));
						// The auth URL keeps everything before '?' and appends "auth", so
						// "/login/?gw_id=g1&mac=m1" gives "/login/auth".
						String urlHead = url.substring(0, url.indexOf("?"))
								+ "auth";
						String params = url.substring(url.indexOf("?") + 1,
								url.length());
						String[] paramArray = params.split("&");
						String gwId = null, mac = null, gwAddress = null, gwPort = null;
						String head_gw_id = "gw_id", head_mac = "mac", head_gw_address = "gw_address", head_gw_port = "gw_port";
						for (String param : paramArray) {
							// A parameter matches when its name is at position 0, and the value
							// starts after the name plus '='. For example, "gw_port=2060" yields
							// "2060". A later duplicate parameter overwrites an earlier one.
							if (param.indexOf(head_gw_id) == 0) {
								gwId = param.substring(head_gw_id.length() + 1,
										param.length());
							} else if (param.indexOf(head_mac) == 0) {
								mac = param.substring(head_mac.length() + 1,
										param.length());
							} else if (param.indexOf(head_gw_address) == 0) {
								gwAddress = param.substring(
										head_gw_address.length() + 1,
										param.length());
							} else if (param.indexOf(head_gw_port) == 0) {
								gwPort = param.substring(
										head_gw_port.length() + 1,
										param.length());
							}
						}

						// Parameters missing from the query are still put into the map, with null
						// values.
						HashMap<String, String> postMap = new HashMap<String, String>();
						postMap.put(head_gw_id, gwId);
						postMap.put(head_mac, mac);
						postMap.put(head_gw_address, gwAddress);
						postMap.put(head_gw_port, gwPort);
						postMap.put("head", urlHead);
						// Only values found in the query replace the globals, so earlier ones stay
						// when the query lacks them.
						if (mac != null) {
							Global.setMacId(mac);
						}
						if (gwId != null) {
							Global.setGwId(gwId);
						}

						// The map is sent only after parsing succeeds, so the handler never gets a
						// partial map from an exception.
						mNetWorkHandler.obtainMessage(4003, postMap).sendToTarget();
					}catch (Exception e){
						e.printStackTrace();
						connectNormalGetGate();
					}
				}else{
					connectNormalGetGate();
				}


				return null;
            }

			@Override
			public Object handleNetError() {
				connectNormalGetGate();
				return null;
			}
		});
	}
}
