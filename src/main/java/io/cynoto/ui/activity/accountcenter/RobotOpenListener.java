/*
 * Ripple callback for the robot entry: it detaches itself, then starts WebviewActivity with a
 * "url" extra made by appending the activity's ROBOT value to the mobile base address from the app
 * config. Since the listener is cleared, each click gives at most one launch.
 */
package io.cynoto.ui.activity.accountcenter;

import android.content.Intent;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class RobotOpenListener implements RippleListener {
	
		final RobotButtonListener listener;

		RobotOpenListener(RobotButtonListener setButtonListener) {
			this.listener = setButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.robotButton.setRippleListener(null);
			Intent intent = new Intent(listener.listView.mActivity, WebviewActivity.class);
			intent.putExtra(
					"url",
					AppState.getAppConfig().getMobile()
							+ listener.listView.mActivity.ROBOT);
			listener.listView.mActivity.startActivity(intent);
		}
	}
