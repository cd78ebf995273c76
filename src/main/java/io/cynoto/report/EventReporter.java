package io.cynoto.report;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.dao.DaoManager;
import io.cynoto.model.TaskReport;
import io.cynoto.task.EventKind;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a saved task_report row (an install, download... of a task's app) to the server's task
 * report, then records the outcome on the row: FINISHED when the server took it, ERROR with the
 * count and message otherwise.
 */
public class EventReporter {

	private static final EventReporter INSTANCE = new EventReporter();

	public static EventReporter getInstance() {
		return INSTANCE;
	}

	public void report(TaskReport report) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("task_id", report.getTaskId());
		params.put("action", report.getAction().getValue());
		params.put("package_name", report.getPackageName());
		params.put("op_time", report.getOpTime());
		if (report.getData() != null) {
			params.put("data", report.getData());
		}
		ApiCaller.callAsync(ApiType.TYPE_POST_TASK_REPORT, params, new ReportCallback(report));
	}

	static class ReportCallback implements ApiCallback<Object> {

		final TaskReport report;

		ReportCallback(TaskReport report) {
			this.report = report;
		}

		@Override
		public void onResult(ApiResult<Object> result) {
			if (result.isSuccess()) {
				report.setStatus(EventKind.FINISHED);
			} else {
				report.setStatus(EventKind.ERROR);
				report.setErrorCount(report.getErrorCount() + 1);
				report.setErrorMsg(result.getErrorMsg());
			}
			DaoManager.getDeviceInfoDao().update(report);
		}
	}
}
