/*
 * Receives a broadcast for the home screen. It refreshes the shared network monitor first, then
 * notifies the activity's handler and refreshes the index fragment, so both can read the updated
 * network state.
 */
package io.cynoto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.cynoto.net.check.NetworkMonitor;

class HomeReceiver extends BroadcastReceiver {

	final HomeActivity homeActivity;

	HomeReceiver(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkMonitor.getInstance().refresh(context);
		// With no handler, only the fragment is refreshed.
		if (homeActivity.mCynotoHandler != null) {
			homeActivity.mCynotoHandler.sendEmptyMessage(107);
		}
		homeActivity.mIndexFragment.refreshState();
	}
}
