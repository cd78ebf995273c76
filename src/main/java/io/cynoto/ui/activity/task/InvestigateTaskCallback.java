/*
 * Handles the investigate list request: closes the wait dialog, parses the "data" array with Gson
 * into InvestigateBean objects, and installs the adapter and item click handling on the activity's
 * list view.
 */
package io.cynoto.ui.activity.task;

import com.google.gson.Gson;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.InvestigateBean;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.adapter.InvestigateAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvestigateTaskCallback implements ResultListener<JSONObject> {
	final InvestigateTaskActivity activity;
	
	InvestigateTaskCallback(InvestigateTaskActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<JSONObject> apiResult) {
		// Closes the dialog before any checks, so it goes away even when the result is empty or
		// fails to parse.
		activity.waitDialogClose();
		JSONObject jsonObject = apiResult.getFirst();
		// A null result or one without "data" leaves the list view unchanged, with no adapter set.
		if (jsonObject == null || !jsonObject.has("data")) {
			return;
		}
		try {
			// getJSONArray throws JSONException when "data" is not an array; the catch below logs
			// it and leaves the list untouched.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			Gson gson = Builder.DEFAULT
					.getDefaultInstance();
			if (jsonArray != null) {
				List<InvestigateBean> list = gson.fromJson(
						jsonArray.toString(),
						new InvestigateTypeToken(this).getType());
				activity.mListAdapter = new InvestigateAdapter(activity, list);
				activity.mListView.setAdapter(activity.mListAdapter);
				// The click listener gets the same list instance the adapter shows, so positions
				// in both match.
				activity.mListView.setOnItemClickListener(new InvestigateItemClickListener(this,list));
			}
		} catch (JSONException e) {
			activity.logException(e);
		}
	}
}
