package io.cynoto.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;

/** Unit conversion and screen size from the context's display metrics. */
public class DensityUtil2 {

	public static int dipToPx(Context context, float dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	public static float sp2px(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	public static Size getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Size(metrics.widthPixels, metrics.heightPixels);
	}
}
