/*
 * Holds one result code and prints it for logging.
 */
package io.cynoto.bean;

class ResultCodeData {
	private int result_code;

	public String toString() {
		return "Data [result_code=" + result_code + "]";
	}
}
