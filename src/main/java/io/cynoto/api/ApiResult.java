/*
 * Holds the outcome of one request: a success flag that starts true, an error message, an
 * ErrorType, a status number and a list of result objects. setErrorMsg and setServerError clear
 * the flag. setErrorCode copies the ErrorType's message but leaves the flag as it is.
 */
package io.cynoto.api;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiResult<T> implements Serializable {
	private boolean success = true;
	private String errorMsg;
	private ErrorType errorCode;
	
	private int status;

	private final ArrayList<T> objList = new ArrayList<T>();
	private static final long serialVersionUID = 1L;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setErrorCode(ErrorType errorCode) {
		this.errorCode = errorCode;
		// Copies the message at call time, so a later ErrorType.setMessage does not change this
		// result.
		this.errorMsg = errorCode.getMessage();
	}

	public void addObject(T obj) {
		this.objList.add(obj);
	}

	public void setErrorMsg(String errorMsg) {
		this.success = false;
		this.errorMsg = errorMsg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}

	public void setServerError(String errorMsg) {
		this.errorCode = ErrorType.SERVER_ERROR;
		this.errorMsg = errorMsg;
		this.success = false;
	}

	public ErrorType getErrorCode() {
		return errorCode;
	}

	public ArrayList<T> getObjList() {
		return objList;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Returns null when nothing was added.
	 */
	public T getFirst() {
		return ((objList != null && objList.size() > 0) ? objList.get(0) : null);
	}

	@Override
	public String toString() {
		return "CallResult [objList=" + objList + ", success=" + success
				+ ", errorMsg=" + errorMsg + ", errorCode=" + errorCode + "]";
	}

}
