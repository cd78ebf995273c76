/*
 * Hides the play screen's bottom control bar with GONE once its animation ends, after the base
 * listener's own end handling has run.
 */
package io.cynoto.bestv;

import android.view.View;
import android.view.animation.Animation;

class BottomViewAnimationListener extends BaseAnimationListener {

	final BesTVPlayActivity activity;

	BottomViewAnimationListener(final BesTVPlayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		super.onAnimationEnd(anim);
		activity.mBottomView.setVisibility(View.GONE);
	}
}
