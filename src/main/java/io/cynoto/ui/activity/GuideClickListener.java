package io.cynoto.ui.activity;

import android.view.View;

import io.cynoto.R;

/**
 * 第二步提示
 */
class GuideClickListener implements View.OnClickListener {
	final HomeActivity activity;
	final int guideId;
	
	GuideClickListener(HomeActivity activity, int guideId) {
		this.activity = activity;
		this.guideId = guideId;
	}
	
	@Override
	public void onClick(View v) {
		// Only the first guide step reacts, replacing itself with guide_2. Other guide ids ignore
		// clicks.
		if (guideId == R.drawable.guide_1) {
			//隐藏已经显示的引导操作
			activity.clearGuide();
			//显示第二步引导操作
			activity.showGuide(R.drawable.guide_2);
		}
	}
}
