package io.cynoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import io.cynoto.bean.AppVersion;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;

/**
 * Offers a newer version found by the version check. A forced update leaves no way to go on with
 * the old version: the choice is to update or to leave the app.
 */
public enum AppUpdater {
	INSTANCE;

	public void startForcedUpdate(final CommonActivity activity, AppVersion appVersion, boolean showTip) {
		activity.needForceUpdate = true;
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitle("版本更新");
		builder.setMessage("当前版本已停止使用，请更新到最新版本");
		builder.setPositiveButton("更新", new UpdateListener(activity));
		builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.destroyActivities();
			}
		});
		show(activity, builder);
	}

	public void startUpdate(CommonActivity activity, AppVersion appVersion, boolean showTip) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitle("版本更新");
		builder.setMessage("发现新版本，是否更新？");
		builder.setPositiveButton("更新", new UpdateListener(activity));
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		show(activity, builder);
	}

	private static void show(CommonActivity activity, CustomDialogBuilder builder) {
		try {
			CustomDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			activity.logException(e);
		}
	}

	/** Opens the app's page in the app store. */
	static class UpdateListener implements DialogInterface.OnClickListener {
		final CommonActivity activity;

		UpdateListener(CommonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
				activity.logException(e);
			}
		}
	}
}
