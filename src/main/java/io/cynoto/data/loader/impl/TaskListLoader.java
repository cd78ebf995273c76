/*
 * Fetches full task records for the task ids given at construction and caches the list in a file
 * named taskList. refresh sends the ids as one comma-separated id_list parameter through a silent
 * API call. On success it saves the list and passes it to the callback.
 */
package io.cynoto.data.loader.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.cynoto.api.ApiGlobal;
import io.cynoto.api.ApiType;
import io.cynoto.api.CallResult;
import io.cynoto.api.SilentCallback;
import io.cynoto.bean.Task;
import io.cynoto.data.loader.RefreshCallback;
import io.cynoto.data.loader.strategy.FileStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskListLoader extends
		AbstractDataLoader<ArrayList<Task>> {

	private int[] mTaskIds;

	public TaskListLoader(int[] taskIds) {
		super(new FileStrategy<ArrayList<Task>>("taskList", new TypeToken<ArrayList<Task>>() {}.getType()));
		mTaskIds = taskIds;
	}

	@Override
	public void refresh(final RefreshCallback<ArrayList<Task>> callback) {

		String ids = getIds();
		// With no ids (a null or empty array), no request is made and the callback gets null at
		// once.
		if (TextUtils.isEmpty(ids)) {
			if (callback != null) {
				callback.call(null);
			}
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("id_list", ids);

		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_TASK_LIST, params, new SilentCallback<Task>() {
			@Override
			public void call(CallResult<Task> result) {
				// On failure nothing is saved and the callback is never called.
				if (result.isSuccess()) {

					ArrayList<Task> tasks= result.getObjList();
					strategy.save(tasks);
					if (callback != null) {
						callback.call(tasks);
					}

				}
			}
		});
	}

	/**
	 * Joins the ids with commas and no trailing comma; for example, {3, 7, 12} gives "3,7,12". A
	 * null array gives an empty string.
	 */
	private String getIds() {
		StringBuilder sb = new StringBuilder();
		if (mTaskIds != null) {
			for (int i = 0; i < mTaskIds.length; i++) {
				sb.append(mTaskIds[i]);
				if (i != mTaskIds.length - 1) {
					sb.append(",");
				}
			}
		}

		return sb.toString();
	}
}
