/*
 * Ripple callback for the downloads entry: clearing its own ripple listener first means one click
 * leads to at most one DownActivity launch, and the next launch needs a fresh click.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.down.DownActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class DownOpenListener implements RippleListener {
	
		final DownButtonListener listener;

		DownOpenListener(DownButtonListener downButtonListener) {
			this.listener = downButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.downButton.setRippleListener(null);
			listener.listView.mActivity.openActivity(DownActivity.class);
		}
	}
