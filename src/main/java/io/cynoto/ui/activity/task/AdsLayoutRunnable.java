/*
 * Runnable that TaskAdsLoader posts to the UI thread so the activity's ad module lays itself out
 * from one module's id.
 */
package io.cynoto.ui.activity.task;

import io.cynoto.viewbuilder.ModuleData;

class AdsLayoutRunnable implements Runnable {
	final TaskAdsLoader owner;
	final ModuleData data;
	
	AdsLayoutRunnable(TaskAdsLoader owner, ModuleData data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		owner.activity.mTaskAds.initLayout(data.getId());
	}
}
