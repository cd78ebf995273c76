/*
 * Holds the app's task lists in one singleton and writes task records through local DAOs. The id
 * list, daily tasks and finished tasks start from their DataManager sources' getData values and
 * are replaced asynchronously: refreshTasks loads the id list, whose callback then loads task
 * lists by id, while refreshFinished and getDailyTasks refill the finished and daily lists.
 * findTask searches those lists and gates startInstall, addDownloadRecord and recordRunTime.
 * checkInstalls compares tasks' install info with the device and writes install or uninstall
 * records, and the timing methods keep TrafficStats rows with the task id in successCount, phase
 * index in failCount and phase time in retryCount.
 */
package io.cynoto.manager;

import android.content.pm.PackageInfo;
import android.util.Log;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.AppStatis;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.InstallInfo;
import io.cynoto.bean.PhaseDesc;
import io.cynoto.bean.Task;
import io.cynoto.bean.TaskIdList;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.EventKind;
import io.cynoto.task.InstallAction;
import io.cynoto.task.RecordType;
import io.cynoto.data.source.DataManager;
import io.cynoto.dao.AppTaskDao;
import io.cynoto.dao.AppTaskTimingInfoDao;
import io.cynoto.dao.DaoManager;
import io.cynoto.model.ActionRecord;
import io.cynoto.model.TaskReport;
import io.cynoto.model.TrafficStats;
import io.cynoto.util.DateUtils;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.LogUtils;
import io.cynoto.util.PackageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum TaskManager {
	instance;

	/**
	 * Iterator over the list checkInstalls is walking, kept in a field so that checkInstall can
	 * remove the current task from that list.
	 */
	private Iterator<Task> taskIterator = null;

	/**
	 * Set by TaskListCallback2 from the tasks loaded for the new ids.
	 */
	ArrayList<Task> availableTasks;

	/**
	 * Replaced by TaskIdListCallback each time refreshTasks completes.
	 */
	TaskIdList taskIdList = DataManager.getTaskIdListSource()
			.getData();

	ArrayList<Task> ongoingTasks;

	ArrayList<Task> pendingTasks;

	ArrayList<DailyTask> dailyTasks = DataManager
			.getDailyTasksSource().getData();

	FinishedTasks finishedTasks = DataManager
			.getFinishedTasksSource().getData();

	/**
	 * Searches available, ongoing, pending, then finished tasks and returns the first id match, so
	 * an id present in two lists resolves to the earlier list. Null lists are skipped, and null is
	 * returned when nothing matches.
	 */
	public Task findTask(int tid) {
		if (availableTasks != null) {
			for (Task task : availableTasks) {
				if (task.getId() == tid) {
					return task;
				}
			}
		}
		if (ongoingTasks != null) {
			for (Task task : ongoingTasks) {
				if (task.getId() == tid) {
					return task;
				}
			}
		}
		if (pendingTasks != null) {
			for (Task task : pendingTasks) {
				if (task.getId() == tid) {
					return task;
				}
			}
		}
		if (finishedTasks != null && finishedTasks.getTasks() != null) {
			for (Task task : finishedTasks.getTasks()) {
				if (task.getId() == tid) {
					return task;
				}
			}
		} 
		return null;
	}

	public FinishedTasks getFinishedTasks() {
		return finishedTasks;
	}

	public void refreshAll() {
		refreshTasks();
		refreshDailyTasks();
	}

	public void startInstall(int taskId) {
		Task task = instance.findTask(taskId);
		if (task != null) {
			AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
			// Saves an INSTALL record in WAIT status, then a timing row for the first phase after
			// index 0 whose status is 0.
			ActionRecord record = new ActionRecord();
			record.setPackageName(task.getApkPackage());
			record.setCreateTime(DateUtils.getCurrentTime());
			long time = System.currentTimeMillis();
			record.setOpTime(time);
			record.setStatus(ConfirmStatus.WAIT);
			record.setActionId(taskId);
			record.setAction(InstallAction.INSTALL);
			appTaskDao.save(record);
			AppTaskTimingInfoDao timingInfoDao = DaoManager.getTimingInfoDao();
			TrafficStats appTaskTimingInfo = new TrafficStats();
			List<PhaseDesc> phaseDescs = task.getPhaseDescs();
			PhaseDesc targetPhaseDesc = null;
			// The loop starts at index 1; for example, statuses [1,1,0] stop at index 2 with
			// failCount 2. If no later phase has status 0, targetPhaseDesc ends as the last phase
			// and failCount stays unset. With fewer than two phases the loop never runs, and no
			// timing row is saved.
			for (int i = 1; i < phaseDescs.size(); i++) {
				targetPhaseDesc = phaseDescs.get(i);
				if (targetPhaseDesc.getStatus() == 0) {
					appTaskTimingInfo.setFailCount(i);
					break;
				}

			}

			if (targetPhaseDesc != null) {
				appTaskTimingInfo.setSuccessCount(taskId);
				appTaskTimingInfo.setBytes(targetPhaseDesc.getCompleteTime());
				appTaskTimingInfo.setRetryCount((targetPhaseDesc.getTime()));
				appTaskTimingInfo.setAttempts((targetPhaseDesc.getProgress()));
				appTaskTimingInfo.setBytes(0);
				appTaskTimingInfo.setLatency(0);
				timingInfoDao.save(appTaskTimingInfo);
			}
		}
	}

	public void refreshFinished() {
		DataManager.getFinishedTasksSource().refresh(true,
				new FinishedTasksCallback(this));
	}

	public void addDownloadRecord(int taskId) {
		Task task = instance.findTask(taskId);
		if (task != null) {
			TaskReport taskReport = new TaskReport();
			taskReport.setAction(RecordType.DOWNLOAD);
			taskReport.setCreateTime(DateUtils.getCurrentTime());
			taskReport.setOpTime(System.currentTimeMillis());
			taskReport.setTaskId(taskId);
			taskReport.setStatus(EventKind.NEW);
			taskReport.setPackageName(task.getApkPackage());
			DaoManager.getDeviceInfoDao().save(taskReport);
		}
	}

	public int getInProcessCount() {
		// Returns 0 when the id list was never loaded.
		return taskIdList != null ? taskIdList.getInProcess().length : 0;
	}

	public ArrayList<Task> getAvailableTasks() {
		return availableTasks;
	}

	public ArrayList<Task> getOngoingTasks() {
		return ongoingTasks;
	}

	public ArrayList<DailyTask> getDailyTasks() {
		// A null or empty list triggers an async fetch whose DailyTaskCallback2 replaces the field
		// later. This call still returns the current, possibly null, list.
		if (dailyTasks == null || dailyTasks.size() == 0) {
			ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_DAILY_TASK,
					null, new DailyTaskCallback2(this));
		}

		return dailyTasks;
	}

	public void refreshTasks() {
		LogUtils.logError("refresh task");
		DataManager.getTaskIdListSource().refresh(true,
				new TaskIdListCallback(this));
	}

	public void refreshDailyTasks() {
		LogUtils.logError("refresh daily task");
		DataManager.getDailyTasksSource().refresh(true,
				new DailyTaskCallback(this));
	}

	/**
	 * Synchronized because the iterator lives in a shared field that checkInstall uses. Only
	 * install info whose IMEI matches this device, ignoring case, is checked.
	 */
	final synchronized void checkInstalls(List<Task> tasks) {
		if (tasks != null && tasks.size() > 0) {
			taskIterator = tasks.iterator();
			while (taskIterator.hasNext()) {
				Task task = taskIterator.next();
				List<InstallInfo> installInfos = task.getInstallInfos();
				if (installInfos != null && installInfos.size() > 0) {
					for (InstallInfo installInfo : installInfos) {
						if (DeviceInfo.getImei().equalsIgnoreCase(
								installInfo.getImei())) {
							checkInstall(task, installInfo);
						}
					}
				}
			}
		}
	}

	private void checkInstall(Task task, InstallInfo installInfo) {
		PackageInfo packageInfo = PackageUtil.getPackageInfo(
				AppState.getGlobalContext(), task.getApkPackage());
		// For example, a recorded install time of 1000 against a firstInstallTime of 2000 gives an
		// uninstall record followed by a confirmed install dated 1000.
		if ((packageInfo != null)) {
			if (packageInfo.firstInstallTime != installInfo.getInstallTime()) {
				// 安装时间不一致，先加一条卸载的记录
				addUninstallRecord(task);
			}
			// 按安装时间插入一条成功记录
			addInstallConfirmRecord(task, installInfo);
		} else {
			// When the package is not installed, a task in the ongoing list is dropped from the
			// list checkInstalls walks through its iterator, and an uninstall record is then
			// written.
			if (ongoingTasks != null && ongoingTasks.contains(task)) {
				if (taskIterator != null) {
					taskIterator.remove();
				}
			}
			addUninstallRecord(task);
		}
	}

	private void addUninstallRecord(Task task) {
		AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
		ActionRecord record = new ActionRecord();
		record.setPackageName(task.getApkPackage());
		record.setCreateTime(DateUtils.getCurrentTime());
		record.setOpTime(System.currentTimeMillis());
		record.setStatus(ConfirmStatus.WAIT);
		record.setActionId(task.getId());
		record.setAction(InstallAction.UNINSTALL);
		appTaskDao.save(record);
		DaoManager.getTimingInfoDao().deleteByTaskId(task.getId());// 卸载时删除对应的计时信息
	}

	private void addInstallConfirmRecord(Task task, InstallInfo installInfo) {
		AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
		if (appTaskDao != null && task != null) {
			// A CONFIRMED install already on file for the package suppresses a new one, so
			// repeated checks add no duplicates.
			ActionRecord record2 = appTaskDao.findLatestByStatus(
					InstallAction.INSTALL, ConfirmStatus.CONFIRMED,
					task.getApkPackage(), 0);
			// 插入一条安装的confirm 成功记录
			if (record2 == null) {
				ActionRecord record3 = new ActionRecord();
				record3.setPackageName(task.getApkPackage());
				record3.setCreateTime(DateUtils.getCurrentTime());
				// Dated with the install time from the task's install info, not the current time.
				record3.setOpTime(installInfo.getInstallTime());
				record3.setStatus(ConfirmStatus.CONFIRMED);
				record3.setAction(InstallAction.INSTALL);
				record3.setActionId(task.getId());
				appTaskDao.save(record3);
			}
		}
	}

	void saveTaskTimingInfos(List<Task> tasks) {
		Log.e("TaskManager",
				"trySaveTaskTimingInfos, getAllTaskIdsSaved");
		List<Integer> allTasksSaved = DaoManager.getTimingInfoDao().getAllTaskIds();
		List<Integer> inputTaskIds = new ArrayList<Integer>();
		List<Task> needSaveTasks = new ArrayList<Task>();
		// update the current phase of the given tasks first
		updatePhaseOfTasks(tasks);
		for (Task task : tasks) {
			inputTaskIds.add(task.getId());
		}
		// collect the tasks whose ids are not saved yet
		for (int i = 0; i < inputTaskIds.size(); i++) {
			Log.e("TaskManager",
					"trySaveTaskTimingInfos, inputTaskIds.get: "
							+ inputTaskIds.get(i));
			int j;
			for (j = 0; j < allTasksSaved.size(); j++) {
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, allTasksSaved.get(" + j
								+ ") :" + allTasksSaved.get(j));
				if (inputTaskIds.get(i).intValue() == allTasksSaved.get(j)
						.intValue()) {
					break;
				}
			}
			Log.e("TaskManager", "trySaveTaskTimingInfos, J: " + j
					+ " allTasksSaved.size: " + allTasksSaved.size());
			// When j reaches the end, the id has no saved row. For example, with saved [3,5] and
			// input [5,7], 5 stops at j=1 while 7 runs to j=2, which equals the size, so it is
			// added. tasks.get(i) lines up because inputTaskIds was built in the same order.
			if (j == allTasksSaved.size()) {
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, add to need save task: "
								+ inputTaskIds.get(i));
				needSaveTasks.add(tasks.get(i));
			}
		}
		// Only tasks with no saved row get full timing rows; every input task already got a phase
		// row from updatePhaseOfTasks.
		saveTaskTimings(needSaveTasks);
	}

	private void updatePhaseOfTasks(List<Task> tasks) {
		Log.e("TaskManager", "checkAndUpdatePhaseOfTasks,");
		AppTaskTimingInfoDao timingInfoDao = DaoManager.getTimingInfoDao();
		List<TrafficStats> trafficStatsList = new ArrayList<TrafficStats>();
		for (Task task : tasks) {
			TrafficStats appTaskTimingInfo = new TrafficStats();
			List<PhaseDesc> phaseDescs = task.getPhaseDescs();
			// Phase 0 is skipped, and a task with no later phase in status 0 still adds a row
			// holding only default values.
			for (int i = 1; i < phaseDescs.size(); i++) {
				PhaseDesc phaseDesc = phaseDescs.get(i);
				if (phaseDesc.getStatus() == 0) {
					appTaskTimingInfo.setFailCount((i));
					appTaskTimingInfo.setSuccessCount(task.getId());
					appTaskTimingInfo.setRetryCount(phaseDesc.getTime());
					break;
				}

			}
			trafficStatsList.add(appTaskTimingInfo);
		}
		timingInfoDao.saveTimingInfos(trafficStatsList);
	}

	private void saveTaskTimings(List<Task> tasks) {
		AppTaskTimingInfoDao timingInfoDao = DaoManager.getTimingInfoDao();
		List<TrafficStats> trafficStatsList = new ArrayList<TrafficStats>();
		for (Task task : tasks) {
			TrafficStats appTaskTimingInfo = new TrafficStats();
			List<PhaseDesc> phaseDescs = task.getPhaseDescs();
			PhaseDesc targetPhaseDesc = null;
			// This loop starts at phase 0, unlike the loops in startInstall and
			// updatePhaseOfTasks. targetPhaseDesc ends as the first status-0 phase or, if there is
			// none, the last phase. An empty phase list leaves it null, and the row keeps its
			// defaults but is still saved.
			for (int i = 0; i < phaseDescs.size(); i++) {
				targetPhaseDesc = phaseDescs.get(i);
				if (targetPhaseDesc.getStatus() == 0) {
					appTaskTimingInfo.setFailCount((i));
					break;
				}

			}
			if (targetPhaseDesc != null) {
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, targetPhaseDesc.getCompleteTime: "
								+ targetPhaseDesc.getCompleteTime());
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, targetPhaseDesc.getTotalTime: "
								+ targetPhaseDesc.getTime());
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, targetPhaseDesc.getTaskPhaseIndex: "
								+ appTaskTimingInfo.getFailCount());
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, targetPhaseDesc.getProgress: "
								+ targetPhaseDesc.getProgress());
				appTaskTimingInfo.setSuccessCount(task.getId());
				appTaskTimingInfo.setBytes(targetPhaseDesc.getCompleteTime());
				appTaskTimingInfo.setRetryCount((targetPhaseDesc.getTime()));
				appTaskTimingInfo.setAttempts((targetPhaseDesc.getProgress()));
				appTaskTimingInfo.setBytes(0);
				appTaskTimingInfo.setLatency(0);
				Log.e("TaskManager",
						"trySaveTaskTimingInfos, appTaskTimingInfo.getRunTime: "
								+ appTaskTimingInfo.getAttempts());
				timingInfoDao.buildValues(appTaskTimingInfo);
			}// end if targetPhaseDesc

			trafficStatsList.add(appTaskTimingInfo);
		}
		timingInfoDao.saveTimingInfos(trafficStatsList);
	}

	void deleteTaskTimings(List<Task> tasks) {
		// A null list is a no-op; the ids are gathered and deleted in one call.
		if (tasks != null) {
			List<Integer> taskIds = new ArrayList<Integer>();
			AppTaskTimingInfoDao timingInfoDao = DaoManager.getTimingInfoDao();
			for (Task task : tasks) {
				taskIds.add(task.getId());
			}
			if (timingInfoDao != null) {
				timingInfoDao.deleteTaskIds(taskIds);
			}
		}
	}

	/**
	 * A run of a task's app in the foreground (the service's capture job, each round and at its end): its minutes so
	 * far go into the timing row its start opened, in the phase the task's timing rows are at.
	 */
	public void recordRunTime(AppStatis run) {
		AppTaskTimingInfoDao timingInfoDao = DaoManager.getTimingInfoDao();
		// Only the first saved task whose package matches the run is updated, because the return
		// below ends the scan.
		for (Integer taskId : timingInfoDao.getAllTaskIds()) {
			Task task = findTask(taskId);
			if (task != null && run.getPackageName().equals(task.getApkPackage())) {
				TrafficStats appTaskTimingInfo = timingInfoDao.findByStartTime(taskId, run.getStart());
				// When no row exists for this run's start time, a new row opens at the task's
				// latest phase index and that phase's total time, with bytes holding the start.
				if (appTaskTimingInfo == null) {
					appTaskTimingInfo = new TrafficStats();
					appTaskTimingInfo.setSuccessCount(taskId);
					appTaskTimingInfo.setFailCount(timingInfoDao.getLatestPhaseIndex(taskId));
					appTaskTimingInfo.setRetryCount(timingInfoDao.getTotalTimeForCurrentPhase(taskId));
					appTaskTimingInfo.setBytes(run.getStart());
					timingInfoDao.save(appTaskTimingInfo);
				}
				// Converts run time from milliseconds to whole minutes, truncated: 150000 ms gives
				// 2.
				appTaskTimingInfo.setAttempts((int) (run.getRunTime() / 60000));
				appTaskTimingInfo.setLatency(run.getEnd());
				timingInfoDao.updateInfo(appTaskTimingInfo);
				return;
			}
		}
	}

	/**
	 * Tasks that left the in-progress list: their phase timing rows are no longer needed.
	 */
	void applyChanges(ArrayList<Task> tasks) {
		deleteTaskTimings(tasks);
	}

	/**
	 * Tasks in progress: stores their phase timing, then tells the screen in front that the
	 * unfinished tasks changed (message 113).
	 */
	void applyOngoingChanges(ArrayList<Task> tasks) {
		saveTaskTimingInfos(tasks);
		if (AppState.getCurrentActivity() != null) {
			AppState.getCurrentActivity().sendMsg(113);
		}
	}
}
