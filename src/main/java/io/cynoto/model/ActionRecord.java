/*
 * Holds one install action record as a DbEntity: its action id, InstallAction, ConfirmStatus,
 * operation time, package name and retry count.
 */
package io.cynoto.model;

import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.InstallAction;

public class ActionRecord extends DbEntity {
	
	private int actionId;

	private InstallAction action;

	private ConfirmStatus status;

	private long opTime;

	private String packageName;
	
	private int retryCount;

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public void setOpTime(long opTime) {
		this.opTime = opTime;
	}

	public void setAction(InstallAction action) {
		this.action = action;
	}

	public void setStatus(ConfirmStatus status) {
		this.status = status;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Looks up the enum constant by its exact name. An unknown name throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public void setActionName(String action) {
		this.action = InstallAction.valueOf(action);
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Uses the same valueOf lookup as setActionName and fails the same way on unknown or null
	 * names.
	 */
	public void setStatusName(String status) {
		this.status = ConfirmStatus.valueOf(status);
	}

	public InstallAction getAction() {
		return action;
	}

	public long getOpTime() {
		return opTime;
	}

	public ConfirmStatus getStatus() {
		return status;
	}
}
