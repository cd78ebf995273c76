/*
 * Once a connection is up, silently asks the server for the network privilege of the current Wi-Fi
 * SSID and, on success, installs the returned value globally.
 */
package io.cynoto.initial.connected;

import io.cynoto.api.ApiGlobal;
import io.cynoto.api.ApiType;
import io.cynoto.api.CallResult;
import io.cynoto.api.SilentCallback;
import io.cynoto.bean.NetWorkPrevilege;
import io.cynoto.global.Global;
import io.cynoto.utils.net.NetCheck;

import java.util.HashMap;

public class RefreshNetworkPrivilege implements ConnectedInitialize{
	
	@Override
	public void initialize() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The SSID is read when this runs, so the request matches the network joined at that
		// moment.
		params.put("ssid", NetCheck.getInstance().getSsid());
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_NETWORKPRIVILEGE, params, new SilentCallback<NetWorkPrevilege>() {

			@Override
			public void call(CallResult<NetWorkPrevilege> result) {
				// A failed call leaves any previously stored privilege unchanged.
				if(result.isSuccess()){
					NetWorkPrevilege privilege = result.getObj();
					Global.setNetworkPrivilege(privilege);
				}
			}
		});
		
	}

}
