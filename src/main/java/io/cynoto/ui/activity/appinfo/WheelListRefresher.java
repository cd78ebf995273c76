/*
 * Runnable posted to the activity handler. It calls the appeal activity's initWheelList through
 * the callback that created it.
 */
package io.cynoto.ui.activity.appinfo;

class WheelListRefresher implements Runnable {
	final WheelListCallback owner;
	WheelListRefresher(WheelListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.initWheelList();
	}
}
