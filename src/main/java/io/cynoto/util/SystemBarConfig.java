package io.cynoto.util;

import android.app.Activity;

/** What SystemBarTint found about an activity's system bars. */
public class SystemBarConfig {

	private final boolean statusTranslucent;
	private final boolean navTranslucent;

	public SystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
		this.statusTranslucent = statusTranslucent;
		this.navTranslucent = navTranslucent;
	}
}
