/*
 * Error kinds with a display message; setMessage changes it for every user of that constant.
 */
package io.cynoto.api;

public enum ErrorType {
	CONNECTION_ERROR("连接服务器失败"),

	SERVER_ERROR("服务器走神了，请稍后再试");

	private String message;

	ErrorType(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}


	public void setMessage(String errorMsg) {
		this.message = errorMsg;
	}

}
