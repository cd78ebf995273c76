/*
 * Maps push message kinds to numeric codes; fromCode turns a code back into its constant.
 */
package io.cynoto.message;

/**
 * push消息类型
 */
public enum PushType {

	TASK_UPDATE(1), PUSH_MESSAGE(2), NETWORK_STATUS(4), REFRESH_INDEX_TASK(3), REFRESH_MESSAGE(5);

	/**
	 * Scans all constants in order and returns null for a code with no match, e.g. 6.
	 */
	public static PushType fromCode(int code) {
		PushType result = null;
		for (PushType t : PushType.values()) {
			if (t.getCode() == code) {
				result = t;
				break;
			}
		}
		return result;
	}

	private int code;

	private PushType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
