/*
 * Confirm button handler for the account tab's guide overlay: it hides the overlay with GONE and
 * stores false under the setting-guide key, which TabCheckedListener reads before showing the
 * overlay.
 */
package io.cynoto.ui.activity;

import android.view.View;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class GuideConfirmListener implements View.OnClickListener {
	final TabCheckedListener tabListener;
	
	GuideConfirmListener(TabCheckedListener tabListener) {
		this.tabListener = tabListener;
	}
	
	@Override
	public void onClick(View v) {
		tabListener.activity.mAccountGuide.setVisibility(View.GONE);
		PrefsStore.putBooleanPref(PrefKey.SHOW_SETTING_ACTIVITY_GUIDE.getKey(), false);
	}
}
