package io.cynoto.service.callback.client;

import java.util.Map;

/**
 * 执行回调接口
 * @ClassName: CallbackExecutor
 */
interface CallbackExecutor {

	/**
	 * This handles the data map of one push. The dispatcher passes the map through unchanged, so
	 * it may be null.
	 */
	public void execute(Map data);
}
