/*
 * Posted by ConnectorTimerTask through the layout's handler to run the layout's refreshView there.
 */
package io.cynoto.ui.activity.netconnector;

class RefreshViewRunnable implements Runnable {

	final ConnectorTimerTask task;
	
	RefreshViewRunnable(ConnectorTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.connector.wlanLayout.refreshView();
	}
	
}
