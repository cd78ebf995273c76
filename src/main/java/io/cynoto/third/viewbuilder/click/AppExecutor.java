package io.cynoto.third.viewbuilder.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.ui.view.ClickAction;

/**
 * 服务器端action中 "type":"app", "target": the package name of an installed app to open.
 */
public class AppExecutor implements ClickExecutor {
	@Override
	public void click(ClickAction action) {
		String pkg = action.getTarget();
		if (!TextUtils.isEmpty(pkg)) {
			Context context = AppState.getGlobalContext();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
			if (intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}
}
