/*
 * Ripple callback for the settings entry: clearing its own listener first means one click opens
 * SettingActivity at most once, and further ripples need a new click.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.setting.SettingActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class SetOpenListener implements RippleListener {
	
		final SetButtonListener listener;

		SetOpenListener(SetButtonListener setButtonListener) {
			this.listener = setButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.setButton.setRippleListener(null);
			listener.listView.mActivity.openActivity(SettingActivity.class);
		}
	}
