package io.cynoto.ui.activity.factory;

/**
 * Refresh of the repair list when the screen comes back (e.g. after a new request was filed).
 */
public class RepairRestartRefreshTask extends RepairRefreshTask {

	public RepairRestartRefreshTask(FactoryRepairActivity activity) {
		super(activity);
	}
}
