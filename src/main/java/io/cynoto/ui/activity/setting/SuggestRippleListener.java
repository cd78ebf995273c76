/*
 * Ripple callback for the feedback tile: unhooks itself, so each click opens the screen once, then
 * opens SuggestActivity through the settings activity's openActivity.
 */
package io.cynoto.ui.activity.setting;

import io.cynoto.ui.activity.suggest.SuggestActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class SuggestRippleListener implements RippleListener {
	
	final SuggestClickListener parent;
	
	SuggestRippleListener(SuggestClickListener parent) {
    	this.parent = parent;
    }
	
	@Override
	public void onRipple(RippleView v) {
		parent.tile.getRippleView().setRippleListener(null);
		parent.activity.openActivity(SuggestActivity.class);
	}
}
