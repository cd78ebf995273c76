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
		// The first guide step replaces itself with guide_2; the Wi-Fi tab's guide closes on a tap.
		if (guideId == R.drawable.guide_1) {
			//隐藏已经显示的引导操作
			activity.clearGuide();
			//显示第二步引导操作
			activity.showGuide(R.drawable.guide_2);
		} else if (guideId == R.drawable.guide_cynoto) {
			activity.clearGuide();
		}
	}
}
