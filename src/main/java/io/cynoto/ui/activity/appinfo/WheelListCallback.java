/*
 * Fills the appeal activity's wheel list from an API response, then posts a refresh to the
 * activity's handler. On success, the result is parsed as a JSON object and each entry of its "li"
 * array becomes an item. On failure, three fixed choices are used. The list is replaced before
 * parsing, so a JSON error leaves it empty or partly filled. The refresh is posted in every case.
 */
package io.cynoto.ui.activity.appinfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.util.LogUtils2;

class WheelListCallback implements ApiCallback<String> {
	final TaskAppealActivity activity;
	WheelListCallback(TaskAppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<String> result) {

		activity.mWheelList = new ArrayList<>();

		if (result.isSuccess()) {
			try {
				JSONObject json = new JSONObject(result.getFirst());
				JSONArray array = json.getJSONArray("li");
				String item;

				for (int i = 0; i < array.length(); i++) {
					item = array.getString(i);
					activity.mWheelList.add(item);
				}
			} catch (JSONException e) {
				LogUtils2.logErrorFoos("TaskAppealActivity e = " + e.toString());
			}
		} else {
			activity.mWheelList.add("无法领取奖励 ");
			activity.mWheelList.add("该应用乱扣费 ");
			activity.mWheelList.add("其他");
		}
		activity.mHandler.post(new WheelListRefresher(this));
    }
}
