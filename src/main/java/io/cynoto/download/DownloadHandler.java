/*
 * Runs on the Looper of the thread that created DownloadService.callbackHandler. It turns each
 * posted message into listener calls, handing every listener registered for the message's url to
 * DownloadService.dispatchCallback.
 */
package io.cynoto.download;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class DownloadHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        final String url = (String) msg.obj;
        final int pgs = msg.arg1;
        final int method = msg.what;


        ///(String) msg.obj 通常是url地址，来标识是哪个下载任务,
        ///msg.arg1通常是下载进度，当做给回调函数的参数
        /// msg.what 通常是，只当做调用回调函数的判断标识

        // 向当前监听该地址的所有监听者,send messages
        for(Map.Entry<Object, DownloadListener2> item : DownloadService.listenerMap.get(url).entrySet()) {
            DownloadService.dispatchCallback(item.getValue(), url, pgs, method);
        }
    }

}
