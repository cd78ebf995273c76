/*
 * Fetches the task id list through a silent API call with no parameters and caches it in a file
 * named taskIdList. On success it saves the result and then passes it to the callback; on failure
 * it does neither.
 */
package io.cynoto.data.loader.impl;

import com.google.gson.reflect.TypeToken;

import io.cynoto.api.ApiGlobal;
import io.cynoto.api.ApiType;
import io.cynoto.api.CallResult;
import io.cynoto.api.SilentCallback;
import io.cynoto.bean.TaskIdList;
import io.cynoto.data.loader.RefreshCallback;
import io.cynoto.data.loader.strategy.FileStrategy;

public class TaskLoader extends AbstractDataLoader<TaskIdList> {

	public TaskLoader() {
		super(new FileStrategy<TaskIdList>("taskIdList", new TypeToken<TaskIdList>() {}.getType()));
	}

	@Override
	public void refresh(final RefreshCallback<TaskIdList> callback) {
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_TASK, null, new SilentCallback<TaskIdList>() {
			@Override
			public void call(CallResult<TaskIdList> result) {
				if (result.isSuccess()) {

					TaskIdList tasks= result.getObj();
					strategy.save(tasks);
					if (callback != null) {
						callback.call(tasks);
					}

				}
			}
		});
	}

}
