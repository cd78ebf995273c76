/*
 * Posts the parameters to the WifiDog link without following redirects. Every outcome ends in
 * connectNormalCertifyDog. Only a redirect whose Location contains "portal" marks the network as
 * admitted first, and an error with a body also shows that body through the handler.
 */
package io.cynoto.network.normalconnector;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.utils.L;
import io.cynoto.utils.net.NetCheck;
import io.cynoto.utils.net.NetClient;
import io.cynoto.widget.base.BaseNetRequestThread;

import java.util.HashMap;

public class CertifyWifiDogThread extends BaseNetRequestThread {

	public CertifyWifiDogThread(NetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
		super(handler, link, paramsMap, type);
		setOnThreadListener(new ThreadListener() {

			@Override
			public HashMap<String, Object> handleUrl() {
				HashMap<String, Object> map = null;
				try {
					map = NetClient.postUrlWithNoRedirect(getLink(), getParamsMap(),getType());
				} catch (Exception e) {

					e.printStackTrace();
				}
				return map;
			}

			@Override
			public Object handleNoAuthord() {
				connectNormalCertifyDog();
				return null;
			}

			@Override
			public Object handleNetOk(String result,HashMap<String, String> header) {

				// A plain successful reply does not set the admitted flag here, only a portal
				// redirect does.
				connectNormalCertifyDog();
				
				return null;
			}

			@Override
			public Object handleNetError(String result) {
				if (result != null) {
					L.f(getName() + " : " + result);
					mNetWorkHandler.sendDefineMsg(result);
				}
				connectNormalCertifyDog();
				return null;
			}

            @Override
            public Object handleRedirect(String result, HashMap<String, String> header, HashMap<String, String> paramsMap) {
				// The match is a substring test, so a Location such as "/portal/?x=1" counts. A
				// missing header or missing Location skips the flag but not
				// connectNormalCertifyDog.
				if(header!=null){
					String location = header.get("Location");
					if(location!=null&&location.contains("portal")){
						NetCheck.getInstance().setAdmitNet(true);
					}
				}
				connectNormalCertifyDog();
				return null;
            }

			@Override
			public Object handleNetError() {
				connectNormalCertifyDog();
				return null;
			}
		});
	}
}
