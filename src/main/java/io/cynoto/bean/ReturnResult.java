/*
 * Reply envelope made of a return code, a message and nested result-code data, printed by
 * toString.
 */
package io.cynoto.bean;

class ReturnResult {
	private int return_code;
	private String return_message;
	private ResultCodeData data;

	public String toString() {
		return "Result [return_code=" + return_code + ", return_message="
				+ return_message + ", data=" + data + "]";
	}
	
}
