/*
 * Logs the result count and each JSON-RPC result returned for the action-event post made by
 * ApkUtils.reportActionEvents; it changes no state.
 */
package io.cynoto.util;

import android.util.Log;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Jsonrpc;

final class EventResultCallback implements ApiCallback<Jsonrpc> {

	@Override
	public void onResult(ApiResult<Jsonrpc> result) {

		Log.e("md5String", "result.getObjList.size = "
				+ result.getObjList().size());
		for (int i = 0; i < result.getObjList().size(); i++) {
			Log.e("md5String", "result"
						+ " + event= " + result.getObjList().get(i).toString());

		}

	}
}
