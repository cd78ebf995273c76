package io.cynoto.service.callback.client;

import io.cynoto.message.PushType;
import io.cynoto.util.LogUtils;

import java.util.Map;

/**
 * 用于分发回调数据
 * @ClassName: CallbackDispatcher
 */
public enum CallbackDispatcher {
	/**
	 * This is a single-instance enum. The executors are static and shared by every dispatch.
	 */
	instance;
	
	private static final CallbackExecutor NETWORK_STATUS_CALLBACK_EXECUTOR = new NetworkStatusCallback();
	private static final CallbackExecutor TASK_UPDATE_CALLBACK_EXECUTOR = new TaskUpdateCallback();
	private static final CallbackExecutor PUSH_MESSAGE_CALLBACK_EXECUTOR = new PushMessageCallback();
	private static final CallbackExecutor INDEX_REFRESH_COMPLETE_TASK_CALLBACK_EXECUTOR = new IndexRefreshCallback();
	private static final CallbackExecutor REFRESH_MESSAGE_CALLBACK_EXECUTOR = new RefreshMessageCallback();

	public void dispatch(PushType type, Map data) {
	    //NETWORK_STATUS 网络状态推送
	    //TASK_UPDATE 任务更新推送
	    //PUSH_MESSAGE 推送消息推送
	    //REFRESH_MESSAGE 刷新消息推送 
	    //REFRESH_INDEX_TASK 首页任务推送
		if(type == PushType.NETWORK_STATUS) {
			NETWORK_STATUS_CALLBACK_EXECUTOR.execute(data);
			LogUtils.logError("client execute NETWORK_STATUS");
		} else if(type == PushType.TASK_UPDATE || type == PushType.PUSH_MESSAGE) {
			TASK_UPDATE_CALLBACK_EXECUTOR.execute(data);
			PUSH_MESSAGE_CALLBACK_EXECUTOR.execute(data);
			LogUtils.logError("client execute TASK_UPDATE | PUSH_MESSAGE");
		}  else if (type == PushType.REFRESH_INDEX_TASK) {
            INDEX_REFRESH_COMPLETE_TASK_CALLBACK_EXECUTOR.execute(data);
        } else if (type == PushType.REFRESH_MESSAGE) {
            REFRESH_MESSAGE_CALLBACK_EXECUTOR.execute(data);
        }
	}
}
