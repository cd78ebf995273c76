/*
 * Turns ViewPager pages about their vertical axis like cube faces. Pages left of centre pivot on
 * their right edge and pages right of centre on their left edge; for example, position -0.5 gives
 * -45 degrees.
 */
package io.cynoto.ui.activity;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public class CubeTransformer implements PageTransformer {

	@Override
	public void transformPage(View view, float position) {

		if (position <= 0f) {
			// 左半页的变换
			view.setPivotX(view.getMeasuredWidth());
			view.setPivotY(view.getMeasuredHeight() * 0.5f);
			view.setRotationY(90f * position);

		} else if (position <= 1f) { // (0,1]
			// 右半页的变换
			view.setPivotX(0);
			view.setPivotY(view.getMeasuredHeight() * 0.5f);
			view.setRotationY(90f * position);
		}
	}

}
