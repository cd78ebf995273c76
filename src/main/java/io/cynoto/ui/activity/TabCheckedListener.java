/*
 * Tab switch handler for the home radio group: after BaseListener's own handling, the checked
 * radio id selects the fragment the activity switches to, among the index, cynoto and user
 * fragments. Choosing the account tab may first show a guide overlay, and the overlay's confirm
 * button gets a GuideConfirmListener that hides the overlay and turns the flag off.
 */
package io.cynoto.ui.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.PrefsStore;

/**
 * tab切换监听器
 */
class TabCheckedListener extends BaseListener {

	final HomeActivity activity;
	
	TabCheckedListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Super runs first, so BaseListener sees every change, including ids the switch does not
		// handle.
		super.onCheckedChanged(group,checkedId);
		switch (checkedId) {
		case R.id.index_radio:
			activity.switchFragment(activity.mIndexFragment);
			break;
		case R.id.cynoto_radio:
			activity.switchFragment(activity.mCynoToFragment);
			break;
		case R.id.accountManage:
			//添加第二页引导层
			if (PrefsStore.getBooleanPrefOr(PrefKey.SHOW_SETTING_ACTIVITY_GUIDE.getKey(), true) && ApkUtils.getScreenDensity(activity.getApplicationContext()) >= DisplayMetrics.DENSITY_XHIGH) {
				activity.mAccountGuide.setVisibility(View.VISIBLE);
				// Removes any click action from the overlay itself; the confirm button is what
				// hides it.
				activity.mAccountGuide.setOnClickListener(null);
				activity.mGuideConfirm.setOnClickListener(new GuideConfirmListener(this));
			}
			// The user fragment is shown whether or not the guide appears.
			activity.switchFragment(activity.mUserFragment);
			break;
		}
	}
}
