package io.cynoto.task;

/**
 * Only these two states exist, with no separate failed state.
 */
public enum ConfirmStatus {
	
	/** 等待结果 */
	WAIT,
	
	/** 已确认 */
	CONFIRMED

}
