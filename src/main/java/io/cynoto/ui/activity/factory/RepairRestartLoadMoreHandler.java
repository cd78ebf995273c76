package io.cynoto.ui.activity.factory;

/**
 * Load-more of the repair list installed when the screen comes back.
 */
public class RepairRestartLoadMoreHandler extends RepairLoadMoreHandler {

	public RepairRestartLoadMoreHandler(FactoryRepairActivity activity) {
		super(activity);
	}
}
