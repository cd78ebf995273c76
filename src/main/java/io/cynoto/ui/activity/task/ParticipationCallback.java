/*
 * Handles the participation list request: closes the wait dialog, parses "data" into
 * ParticiapationBean objects with Gson, and installs the adapter and an empty view on the
 * activity's list view.
 */
package io.cynoto.ui.activity.task;

import com.google.gson.Gson;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.ParticiapationBean;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.adapter.ParticipationAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParticipationCallback implements ResultListener<JSONObject> {
	final ParticipationActivity activity;
	
	ParticipationCallback(ParticipationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<JSONObject> apiResult) {
		// Runs first so the dialog closes on every path, including an early return or a parse
		// failure.
		activity.waitDialogClose();
		JSONObject jsonObject = apiResult.getFirst();
		// With a null result or no "data" key, neither an adapter nor the empty view is set.
		if (jsonObject == null || !jsonObject.has("data")) {
			return;
		}

		try {
			// Throws JSONException when "data" is not an array; that case is logged below.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			if (jsonArray != null) {
				List<ParticiapationBean> list = gson.fromJson(
						jsonArray.toString(),
						new ParticipationTypeToken(this).getType());
				activity.mListAdapter = new ParticipationAdapter(activity, list);
				activity.mListView.setAdapter(activity.mListAdapter);
				// Set only after parsing succeeds, so an empty parsed array shows the
				// aty_parti_empty view in place of rows.
				activity.mListView.setEmptyView(activity.findViewById(R.id.aty_parti_empty));
			}
		} catch (JSONException e) {
			activity.logException(e);
		}
	}
}
