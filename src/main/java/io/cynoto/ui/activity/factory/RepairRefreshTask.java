package io.cynoto.ui.activity.factory;

/**
 * First refresh of the repair list, posted from onCreate.
 */
public class RepairRefreshTask implements Runnable {
	final FactoryRepairActivity activity;

	public RepairRefreshTask(FactoryRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ptrClassicFrameLayout.autoRefresh(true);
	}
}
