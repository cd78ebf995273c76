package io.cynoto.service.callback.client;

import io.cynoto.constant.BitFlags;
import io.cynoto.net.check.NetworkMonitor;

import java.util.Map;

/**
 * 网络状态数据推送监听器
 * @ClassName: NetworkStatusCallback
 */
class NetworkStatusCallback implements CallbackExecutor{

	@Override
    public void execute(Map data) {
		// A null map or a missing "status" leaves the connection state unchanged. The value must
		// be an Integer.
		if(data == null || !data.containsKey("status")) {
			return;
		}
		if(BitFlags.hasBit4096((Integer) data.get("status"))) {
			NetworkMonitor.getInstance().setConnected(true);
		} else {
		    NetworkMonitor.getInstance().setConnected(false);
		}
	}
}
