/*
 * Runnable that calls the activity's showCryital when run.
 */
package io.cynoto.ui.activity;

class ShowCryitalRunnable implements Runnable {

	final HomeActivity activity;
	
	ShowCryitalRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//开始展示广告
		activity.showCryital();
	}
}
