package io.cynoto.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/** Sizes and placement of an activity's status and navigation bars, as SystemBarTint needs them. */
public class SystemBarConfig {

	private final int statusBarHeight;
	private final int navBarHeight;
	private final int navBarWidth;
	private final boolean hasNavBar;
	private final boolean navAtBottom;

	public SystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
		Resources res = activity.getResources();
		Configuration config = res.getConfiguration();
		boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
		statusBarHeight = dimen(res, "status_bar_height");
		navBarHeight = dimen(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
		navBarWidth = dimen(res, "navigation_bar_width");
		hasNavBar = !ViewConfiguration.get(activity).hasPermanentMenuKey() && navBarHeight > 0;
		// Phones put the bar on the right in landscape; tablets keep it at the bottom.
		navAtBottom = config.smallestScreenWidthDp >= 600 || portrait;
	}

	private static int dimen(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public int getNavBarHeight() {
		return navBarHeight;
	}

	public int getNavBarWidth() {
		return navBarWidth;
	}

	public boolean hasNavBar() {
		return hasNavBar;
	}

	public boolean isNavAtBottom() {
		return navAtBottom;
	}
}
