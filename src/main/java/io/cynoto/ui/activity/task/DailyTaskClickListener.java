/*
 * Click handler for one daily task entry: after the base listener's click handling, it picks a
 * destination from the task's type and opens it. Native tasks call a no-argument method of
 * TaskListActivity, found by reflection from the name in the task's url. The other types build an
 * Intent, which is started only if one was built. If the method or class cannot be resolved, the
 * error is logged on the activity and the click does nothing.
 */
package io.cynoto.ui.activity.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.app.AppState;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;

import java.lang.reflect.Method;

class DailyTaskClickListener extends BaseListener {
	final TaskListActivity activity;
	final DailyTask dailyTask;

	DailyTaskClickListener(TaskListActivity activity, DailyTask dailyTask) {
		this.activity = activity;
		this.dailyTask = dailyTask;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		DailyTask.Type type = dailyTask.getType();
		switch (type) {
			case Native:
				if (!TextUtils.isEmpty(dailyTask.getUrl())) {
					try {
						// getDeclaredMethod finds only methods declared on TaskListActivity
						// itself, private ones included, so setAccessible is called before invoke.
						Method method = TaskListActivity.class
								.getDeclaredMethod(dailyTask.getUrl());
						method.setAccessible(true);
						method.invoke(activity);
					} catch (Exception e) {
						activity.logException(e);
					}
				}
				break;
			case Activity:
				if (!TextUtils.isEmpty(dailyTask.getUrl())) {
					try {
						Class<?> baseActivityClass = Class.forName(dailyTask.getUrl());
						intent = new Intent(activity, baseActivityClass);
					} catch (ClassNotFoundException e) {
						activity.logException(e);
					}
				}
				break;
			case Web:
				intent = new Intent(activity, WebviewActivity.class);
				intent.putExtra("url", dailyTask.getUrl());
				break;
			case UserInfo:
				intent = new Intent(activity, UpdateProfileActivity.class);
				break;	
			// CheckInTime and ActiveApp fall through to the same app info screen, keyed by the
			// task id.
			case CheckInTime:
			case ActiveApp:
				intent = new Intent(activity, AppInfoActivity.class);
				intent.putExtra("id", dailyTask.getTaskId());
				break;
			case FirstCharge:
				intent = new Intent(activity, WebviewActivity.class);
				intent.putExtra("url", AppState.getAppConfig().getMobile() + "/charge");
				break;
			default:
				break;
		}
		
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
