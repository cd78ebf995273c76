/*
 * Tracks app installs and removals for a logged-in user. onReceive takes the package name from the
 * broadcast data. An added package goes to recordInstall, which confirms the latest install record
 * and saves and reports a TaskReport. A removed package with a confirmed install record gets a
 * pending uninstall record. The two paths depend on each other: a reinstall soon after a removal
 * deletes that pending uninstall record instead of confirming the install again.
 */
package io.cynoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import io.cynoto.constant.RefreshInterval;
import io.cynoto.dao.AppTaskDao;
import io.cynoto.dao.DaoManager;
import io.cynoto.app.AppState;
import io.cynoto.report.EventReporter;
import io.cynoto.model.ActionRecord;
import io.cynoto.model.TaskReport;
import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.EventKind;
import io.cynoto.task.InstallAction;
import io.cynoto.task.RecordType;
import io.cynoto.util.DateUtils;
import io.cynoto.util.PackageUtil;

public class AppBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Returns without reporting if the reinstall cancels a pending uninstall, if no install record
	 * matches, or if the package info cannot be read.
	 */
	private void recordInstall(String packageName) {
		AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
		// a recent pending uninstall of the same package is cancelled by the reinstall
		ActionRecord actionRecord= appTaskDao.findLatestByStatus(InstallAction.UNINSTALL, ConfirmStatus.WAIT, packageName, System.currentTimeMillis() - RefreshInterval.UNINSTALL.getMillis());
		// The cutoff is now minus the UNINSTALL interval, so only uninstall records newer than
		// that window match. Deleting the match drops the pending uninstall.
		if (actionRecord!= null) {
			appTaskDao.deleteById(actionRecord.getId());
			return;
		}
		actionRecord = appTaskDao.findLatestInstall(packageName, 0);
		PackageInfo packageInfo = PackageUtil.getPackageInfo(AppState.getGlobalContext(), packageName);
		if (packageInfo == null || actionRecord == null) {
			return;
		}
		actionRecord.setStatus(ConfirmStatus.CONFIRMED);
		// The op time is the package's first install time from the system, not the time of the
		// broadcast.
		actionRecord.setOpTime(packageInfo.firstInstallTime);
		appTaskDao.update(actionRecord);
		TaskReport taskReport = new TaskReport();
		taskReport.setAction(RecordType.INSTALL);
		taskReport.setCreateTime(DateUtils.getCurrentTime());
		taskReport.setOpTime(packageInfo.firstInstallTime);
		taskReport.setTaskId(actionRecord.getActionId());
		taskReport.setStatus(EventKind.NEW);
		taskReport.setPackageName(actionRecord.getPackageName());
		// The report is saved locally before it is passed to EventReporter.
		DaoManager.getDeviceInfoDao().save(taskReport);
		EventReporter.getInstance().report(taskReport);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!AppState.isLoggedIn()) {
			return;
		}
		String dataString = intent.getDataString();
		// The package name is the text after the first colon, e.g. "package:com.example.app" gives
		// "com.example.app". With no colon, indexOf returns -1 and the whole string is kept.
		String packageName = dataString.substring(intent.getDataString().indexOf(":") + 1);
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
			recordInstall(packageName);
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
			// Removal is tracked only for packages that have a confirmed install record. Other
			// packages are ignored.
			ActionRecord actionRecord = appTaskDao.findLatestByStatus(InstallAction.INSTALL, ConfirmStatus.CONFIRMED, packageName, 0);
			if (actionRecord != null) {
				ActionRecord newActionRecord = new ActionRecord();
				newActionRecord.setPackageName(packageName);
				newActionRecord.setCreateTime(DateUtils.getCurrentTime());
				newActionRecord.setOpTime(System.currentTimeMillis());
				// The record is saved as WAIT with the install's action id. A later install
				// broadcast within the UNINSTALL interval finds and deletes it.
				newActionRecord.setStatus(ConfirmStatus.WAIT);
				newActionRecord.setActionId(actionRecord.getActionId());
				newActionRecord.setAction(InstallAction.UNINSTALL);
				appTaskDao.save(newActionRecord);
				// The uninstall scan is triggered only after the pending record has been saved.
				AppState.triggerScanUninstall();
			}
		}
	}

}
