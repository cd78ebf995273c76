/*
 * Holds one task report as TaskReportDao maps it: task id, payload data, RecordType action,
 * package name, operation time, EventKind status, error count and error message. The action and
 * status each have a typed setter and a name-based setter, and the DAO uses the name-based ones
 * when reading rows.
 */
package io.cynoto.model;

import io.cynoto.task.EventKind;
import io.cynoto.task.RecordType;

public class TaskReport extends DbEntity {
	
	private int taskId;
	
	private String data;
	
	private RecordType action;
	
	private String packageName;
	
	private long opTime;
	
	private EventKind status;
	
	private int errorCount;
	
	private String errorMsg;
	
	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setOpTime(long opTime) {
		this.opTime = opTime;
	}

	public void setAction(RecordType action) {
		this.action = action;
	}

	public void setStatus(EventKind status) {
		this.status = status;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public String getData() {
		return data;
	}

	public void setActionName(String name) {
		// getByValue mirrors the getValue() string written to the action column, not the enum name.
		this.action = RecordType.getByValue(name);
	}

	public RecordType getAction() {
		return action;
	}

	/**
	 * EventKind.valueOf needs an exact constant name. Any other string, or null, throws instead of
	 * leaving the status unset.
	 */
	public void setStatusName(String status) {
		this.status = EventKind.valueOf(status);
	}

	public EventKind getStatus() {
		return status;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public long getOpTime() {
		return opTime;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
