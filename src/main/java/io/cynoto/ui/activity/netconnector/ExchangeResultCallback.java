/*
 * Reacts to the result of a time exchange request. On success it shows a toast, retries one-key
 * connection through the layout and runs a RefreshUserAction; a failure does nothing.
 */
package io.cynoto.ui.activity.netconnector;

import android.widget.Toast;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.refresh.action.RefreshUserAction;

class ExchangeResultCallback implements ResultListener<Void> {

    final WlanLayout layout;

	ExchangeResultCallback(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}
	
	@Override
	public void onResult(ApiResult<Void> result) {
		if ( result.isSuccess()) {
            Toast.makeText(layout.mActivity, "兑换成功！", Toast.LENGTH_SHORT).show();
            layout.oneKeyToNet();
            RefreshUserAction action = new RefreshUserAction();
            action.execute();
        }
	}

}
