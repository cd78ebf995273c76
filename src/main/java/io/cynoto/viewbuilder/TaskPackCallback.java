package io.cynoto.viewbuilder;

import io.cynoto.data.source.LoadCallback;

/**
 * Caches the answer of TaskPackLoader's request, then hands it to the caller: TaskHeadCallback's work.
 */
class TaskPackCallback extends TaskHeadCallback {

	TaskPackCallback(TaskPackLoader loader, LoadCallback<String> callback) {
		super(loader, callback);
	}
}
