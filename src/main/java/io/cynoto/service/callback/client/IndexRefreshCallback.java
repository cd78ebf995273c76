package io.cynoto.service.callback.client;

import android.os.Handler;

import io.cynoto.CynoToApp;
import io.cynoto.app.AppState;

import java.util.Map;

/**
 * 首页任务刷新监听器
 * @ClassName: IndexRefreshCallback
 */
class IndexRefreshCallback implements CallbackExecutor {

    @Override
    public void execute(Map data) {
        // "id" must be present as an Integer. A missing value throws on unboxing.
        int id = (Integer) data.get("id");
        // Message 101 with the id goes to the app handler, and 116 goes to the current activity.
        // Each is skipped when its target is null.
        Handler handler = ((CynoToApp) CynoToApp.getInstance()).getHandler();
        if (handler != null) {
            handler.obtainMessage(101, Integer.valueOf(id)).sendToTarget();
        }
        if (AppState.getCurrentActivity() != null) {
            AppState.getCurrentActivity().sendMsg(116);
        }
    }

}
