/*
 * Load callback that turns a JSON response into the task screen's ad module. It reads the root
 * object's subitems array and deserializes it with Gson into ModuleData objects. It hides the ad
 * view when the list is empty; otherwise it shows the view and posts an AdsLayoutRunnable for the
 * first item to the UI thread. A parse error is logged, and onFailure does nothing, so in both
 * cases the view keeps its current visibility.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

import com.google.gson.Gson;

import io.cynoto.data.source.LoadCallback;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.util.ListUtil;
import io.cynoto.viewbuilder.ModuleAds;
import io.cynoto.viewbuilder.ModuleData;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskAdsLoader implements LoadCallback<String> {
	final TaskListActivity activity;
	
	TaskAdsLoader(TaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject root = new JSONObject(result);
			
			JSONArray subitemsJson = root.getJSONArray("subitems");
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			Type listType = new ModuleDataTypeToken(this).getType();
			List<ModuleData> mds = gson.fromJson(subitemsJson.toString(), listType);
			if (ListUtil.isEmpty(mds) || mds.size() == 0) {
				activity.mTaskAds.setVisibility(View.GONE);
			} else {
				activity.mTaskAds.setVisibility(View.VISIBLE);
				ModuleData iData = mds.get(0);
				if (iData != null) {
					activity.runOnUiThread(new AdsLayoutRunnable(this, iData));
				}
			}
		} catch (Exception e) {
			BaseActivity.logException(ModuleAds.class, e);
		}
	}
}
