/*
 * Second step of the newbie-days flow: on success it reads the "msg" string from the reply JSON
 * and asks the activity for the newbie-days dialog. A failed result is ignored, and bad JSON or a
 * missing "msg" is logged.
 */
package io.cynoto.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

/**
 * 新手天数领取回调
 */
class NewbieDaysCallback implements ResultListener<String> {
	final NewbieDaysResponse outer;
	final int position;
	
	NewbieDaysCallback(NewbieDaysResponse outer, int position) {
		this.outer = outer;
		this.position = position;
	}
	
	@Override
	public void onResult(ApiResult<String> result) {
		if (result.isSuccess()) {
			try {
				JSONObject json = new JSONObject(result.getFirst());
				String msg = json.getString("msg");
				
				// The activity is reached through the NewbieDaysResponse that built this callback,
				// and the position is the one it passed in.
				outer.activity.showDialogOfNewbieDays(position, msg);
			} catch (JSONException e) {
				outer.activity.logException(e);
			}
		}
	}
}
