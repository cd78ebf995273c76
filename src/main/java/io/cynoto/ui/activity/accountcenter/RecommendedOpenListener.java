/*
 * Ripple callback for the recommend entry: it first sets the button's ripple listener back to
 * null, so a later ripple does nothing until another click, then opens RecommedActivity.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.RecommedActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class RecommendedOpenListener implements RippleListener {
	
		final RecommendedButtonListener listener;

		RecommendedOpenListener(RecommendedButtonListener recommendedButtonListener) {
			this.listener = recommendedButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.recoButton.setRippleListener(null);
			listener.listView.mActivity.openActivity(RecommedActivity.class);
		}
	}
