/*
 * Wraps a module callback and its items so the onCallBack call can be queued as a Runnable and run
 * later.
 */
package io.cynoto.viewbuilder;

import java.util.List;

class ModuleCallbackRunner implements Runnable {

	final BaseModule module;
	final BaseModule.ModuleCallback callback;
	final List items;

	ModuleCallbackRunner(BaseModule module, BaseModule.ModuleCallback callback, List items) {
		this.module = module;
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void run() {
		callback.onCallBack(items);
	}
}
