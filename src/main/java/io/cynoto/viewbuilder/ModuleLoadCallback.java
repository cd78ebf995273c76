/*
 * Records a module load's outcome in isLoadSuccess and, on success, passes the JSON and module
 * callback to renderViewWithJson.
 */
package io.cynoto.viewbuilder;

import io.cynoto.data.source.LoadCallback;

class ModuleLoadCallback implements LoadCallback<String> {

	final BaseModule module;
	final BaseModule.ModuleCallback callback;

	ModuleLoadCallback(BaseModule module, BaseModule.ModuleCallback callback) {
		this.module = module;
		this.callback = callback;
	}

	@Override
	public void onFailure() {
		module.isLoadSuccess = false;
	}

	@Override
	public void onSuccess(String json) {
		module.isLoadSuccess = true;
		module.renderViewWithJson(json, callback);
	}
}
