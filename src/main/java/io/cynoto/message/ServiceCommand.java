/*
 * Numbers background service commands with codes 1 through 10, each used once. fromCode turns a
 * code back into its command.
 */
package io.cynoto.message;

/**
 * 后台service服务需要处理的命令
 */
public enum ServiceCommand {
	SCAN_UNINSTALL(1),
	GET_PUSH_MESSAGE(2),
	LOGIN(4),
	STATISTICAL(5),
	LOGOUT(3),
	UPDATE_UNREAD_MSG_COUNT(6),
	HIDE_SHOW_FLOAT_VIEW(7),
	CYNOTO_IS_ADMITED(8),
	NON_NEW_MESSAGE(9),
	UPLOAD_APPTASK_TIMINGINFO(10)
	;


	/**
	 * Linear search over all constants. A code outside 1 to 10, such as 0, returns null instead of
	 * a command.
	 */
	public static ServiceCommand fromCode(int code) {
		ServiceCommand result = null;
		for (ServiceCommand t : ServiceCommand.values()) {
			if (t.getCode() == code) {
				result = t;
				break;
			}
		}
		return result;
	}

	private int code;

	private ServiceCommand(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
