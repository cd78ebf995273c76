/*
 * First step of the newbie-days flow: it parses the reply JSON and, only when check_today is true,
 * makes the TYPE_GET_RECEIVE_NEWBIE_DAYS call with a NewbieDaysCallback.
 */
package io.cynoto.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;

class NewbieDaysResponse implements ApiCallback<String> {
	
	final HomeActivity activity;
	
	NewbieDaysResponse(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<String> result) {
		if (result.isSuccess()) {
			try {
				JSONObject json = new JSONObject(result.getFirst());
				if (json.getBoolean("check_today")) {
					// left_count becomes the dialog position; e.g.
					// {"check_today":true,"left_count":3} passes 3 on.
					int position = json.getInt("left_count");
					ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_RECEIVE_NEWBIE_DAYS, null, new NewbieDaysCallback(this, position));
				}
			} catch (JSONException e) {
				// Bad JSON or a missing key is logged, and no second call is made.
				activity.logException(e);
			}
		}
	}
}
