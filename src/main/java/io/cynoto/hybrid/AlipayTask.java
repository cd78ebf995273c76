/*
 * Hands an order string to the Alipay SDK's PayTask, using the current foreground activity, and
 * logs the raw result string; JavascriptApi.startAlipay runs it on its own thread.
 */
package io.cynoto.hybrid;

import com.alipay.sdk.app.PayTask;

import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;

class AlipayTask implements Runnable {

    final JavascriptApi api;
    final String payInfo;

    AlipayTask(JavascriptApi api, String payInfo) {
        this.api = api;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(AppState.getCurrentActivity());
        String result = alipay.pay(payInfo, true);
        LogUtils2.logErrorFoos("client.result:" + result);
    }
}
