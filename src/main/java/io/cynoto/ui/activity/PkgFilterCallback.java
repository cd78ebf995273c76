/*
 * Rebuilds the shared AppState.stringList from a package-filter reply: on success it replaces the
 * list with a new empty one, then adds each non-empty string from the reply's "list" array. A null
 * or failed result leaves the previous list as it was.
 */
package io.cynoto.ui.activity;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;

class PkgFilterCallback implements ApiCallback<JSONObject> {
	final HomeActivity activity;
	
	PkgFilterCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<JSONObject> result) {
		if (result == null || !result.isSuccess()) {
			return;
		}
		JSONObject obj = result.getFirst();
		LogUtils2.logErrorFoos("HomeActivity.initPkgFilter.result:" + obj);
		try {
			// The list is replaced before parsing, so if "list" is missing the shared list stays
			// empty and the error is logged.
			AppState.stringList = new ArrayList<String>();
			JSONArray list = (JSONArray) obj.get("list");
			for (int i = 0; i < list.length(); i++) {
				String string = list.getString(i);
				if (!TextUtils.isEmpty(string)) {
					AppState.stringList.add(string);
				}
			}
		} catch (JSONException e) {
			activity.logException(e);
		}
	}
}
