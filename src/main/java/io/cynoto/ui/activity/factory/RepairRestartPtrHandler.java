package io.cynoto.ui.activity.factory;

/**
 * Pull-to-refresh of the repair list installed when the screen comes back.
 */
public class RepairRestartPtrHandler extends RepairPtrHandler {

	public RepairRestartPtrHandler(FactoryRepairActivity activity) {
		super(activity);
	}
}
