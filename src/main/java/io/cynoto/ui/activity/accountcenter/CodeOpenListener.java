/*
 * Ripple callback for the scan entry: it removes itself from the button before opening
 * MipcaActivityCapture, so each click opens that screen at most once and a later ripple needs a
 * new click.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.decode.MipcaActivityCapture;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class CodeOpenListener implements RippleListener {
	
		final CodeButtonListener listener;

		CodeOpenListener(CodeButtonListener codeButtonListener) {
			this.listener = codeButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.codeNetButton.setRippleListener(null);
			listener.listView.mActivity
					.openActivity(MipcaActivityCapture.class);
		}
	}
