/*
 * On each broadcast it receives, starts PortalService if the saved login flag is true and the
 * saved NET_Time value is positive.
 */
package io.cynoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.DebugLog;
import io.cynoto.util.PrefUtils;
import io.cynoto.service.PortalService;

public class NetWorkBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.log("NetWorkBroadcastReceiver.onReceive");
		// Preferences are initialized with this context before either value is read.
		PrefUtils.init(context);
		if(PrefUtils.getBoolean(PrefKey.IS_LOGIN.getKey(), false) && PrefUtils.getLong(PrefKey.NET_Time.getKey()) > 0) {
			Intent intent_portal = new Intent(context, PortalService.class);
			context.startService(intent_portal);
		}
	}

}
