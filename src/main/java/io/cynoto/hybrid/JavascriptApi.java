/*
 * Exposes native actions to page JavaScript: each @JavascriptInterface method turns a page call
 * into work on the host, such as toasts, launching screens, payments and the reply, post and
 * profile editors. The host is either an Activity or a BaseHomeFragment tab, and the constructor
 * resolves the Activity used for intents. The editor calls store a page callback name and start a
 * screen for a result. callBack later builds a javascript: URL that calls that function and passes
 * it to host.refresh, so the page gets the outcome.
 */
package io.cynoto.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.cynoto.app.AppState;
import io.cynoto.constant.ForumType;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.input.InputCommentView;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;
import io.cynoto.ui.fragment.BaseHomeFragment;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.UrlUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class JavascriptApi {

    private final Activity webviewActivity;
    private final WebPageHost host;

    public JavascriptApi(WebPageHost host) {
        // A host that is not a BaseHomeFragment must itself be an Activity, or this cast throws
        // ClassCastException.
        this.webviewActivity = (host instanceof BaseHomeFragment) ? (((BaseHomeFragment)host).getActivity()) : ((Activity)host);
        this.host = host;
    }

    @JavascriptInterface
    public void showMessage(String msg) {
        Toast.makeText(webviewActivity, msg, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void login(String loginUrl) {
        host.login(loginUrl);
    }

    @JavascriptInterface
    public void reloadUrl(String url) {
        LogUtils2.logErrorFoos("reloadUrl url = " + url);
        host.refresh(url);
    }

    @JavascriptInterface
    public void loadUrl(String url) {
        LogUtils2.logErrorFoos("loadUrl url = " + url);
        Intent intent = new Intent(webviewActivity, WebviewActivity.class);
        intent.putExtra("url", url);
        webviewActivity.startActivity(intent);

    }

    @JavascriptInterface
    public void loadNative(String controller, String action) {
        Intent intent = new Intent();
        try {
            Class<?> targetClass = Class.forName(controller);
            intent.setClass(webviewActivity, targetClass);
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(action)){
                Map<String, Object> map = UrlUtils.parseQuery(action);
                if (map != null && map.size() > 0){
                    Set<Map.Entry<String, Object>> set = map.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        String key = entry.getKey();
                        Object obj = entry.getValue();
                        bundle.putString(key, obj.toString());
                    }
                }
            }
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is set only on this launch, so Android may place the screen
            // in a separate task according to its task affinity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webviewActivity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // An unknown class name is only logged, and the page gets no error back.
            LogUtils.logThrowable(e);
        }
    }

    @JavascriptInterface
    public void showTask(int taskId) {
        Intent intent = new Intent(webviewActivity, AppInfoActivity.class);
        Bundle bundle = new Bundle();
        String id = String.valueOf(taskId);
        bundle.putString("id", id);
        intent.putExtras(bundle);
        webviewActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void close() {
        // For a fragment host this finishes the whole hosting activity, not just the tab.
        webviewActivity.finish();
    }

    @JavascriptInterface
    public void getPushMessage() {
        AppState.triggerPushMessage();
    }

    @JavascriptInterface
    public void addTodownload(int taskId) {
    }

    @JavascriptInterface
    public String getClientList() {
        LogUtils2.logErrorFoos("JavascriptApi.getClientList");
        String clientInfo;
        if (AppUtil.isZentariaBuild()) {
            clientInfo = "alipay|weixin" + "@zentaria";
        } else {
            clientInfo = "alipay|weixin" + "@cynoto";
        }
        LogUtils2.logErrorFoos("getClientList.clientInfo:" + clientInfo);
        return clientInfo;
    }

    @JavascriptInterface
    public void startAlipay(String payInfo) {
        LogUtils2.logErrorFoos("client.payInfo:" + payInfo);
        AlipayTask runnable = new AlipayTask(this, payInfo);
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    @JavascriptInterface
    public void startWeixin(String payInfo) {
        LogUtils2.logErrorFoos("startWeixin.payInfo:" + payInfo);
        try {
            JSONObject json = new JSONObject(payInfo);
            if(null != json && !json.has("retcode") ){
                PayReq req = new PayReq();
                req.appId			= json.getString("appid");
                req.partnerId		= json.getString("partnerid");
                req.prepayId		= json.getString("prepayid");
                req.nonceStr		= json.getString("noncestr");
                req.timeStamp		= json.getString("timestamp");
                req.packageValue	= json.getString("package");
                req.sign			= json.getString("sign");

                AppState.tag = req.appId;

                IWXAPI msgApi = WXAPIFactory.createWXAPI(AppState.getCurrentActivity(), req.appId);
                // The request is sent only when the installed WeChat reports an API level above
                // this fixed threshold. Otherwise a dialog asks for a newer WeChat, and its button
                // closes this web page.
                if(msgApi.getWXAppSupportAPI() > 570425345){
                    msgApi.registerApp(req.appId);
                    msgApi.sendReq(req);
                }else{
                    CustomDialogBuilder customBuilder = new CustomDialogBuilder(AppState.getCurrentActivity());
                    customBuilder.setTitle("提示");
                    customBuilder.setMessage("请安装微信新版本后完成支付");
                    customBuilder.setNegativeButton("确定",new CloseDialogListener(this));
                    customBuilder.create().show();
                }
            }else{
                LogUtils2.logErrorFoos("PAY_GET:返回错误" + json.optString("retmsg"));
                showMessage("支付失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("支付失败");
        }
    }

    /**
     * Holds the name of the page function that receives an editor's result. replyThread,
     * postThread and editProfile set it and callBack reads it, so only the most recent call's name
     * is kept.
     */
    private String callbackName = null;

    @JavascriptInterface
    public void replyThread(int resourceId, Object title, String callbackName, int postId) {
        this.callbackName = callbackName;
        Bundle bundle = new Bundle();
        bundle.putInt("inputType", ForumType.FORUM_REPLY.getId());
        bundle.putInt("resource_id", resourceId);
        bundle.putInt("parent_id", postId);
        Intent intent = new Intent(webviewActivity, InputCommentView.class);
        intent.putExtras(bundle);
        startForResult(intent, WebPageHost.REQ_CODE_REPLY);
    }

    @JavascriptInterface
    public void postThread(int forumId, Object title, String callbackName, int deviceCount) {
        this.callbackName = callbackName;
        Bundle bundle = new Bundle();
        bundle.putInt("inputType", ForumType.FORUM_POST.getId());
        bundle.putInt("forum_id", forumId);
        Intent intent = new Intent(webviewActivity, InputCommentView.class);
        intent.putExtras(bundle);
        startForResult(intent, WebPageHost.REQ_CODE_POST);
    }

    @JavascriptInterface
    public void editProfile(Object str, String callbackName) {
        this.callbackName = callbackName;
        Intent intent = new Intent(webviewActivity, UpdateProfileActivity.class);
        startForResult(intent, WebPageHost.REQ_CODE_PROFILE);
    }

    // a tab's page gets the result in its fragment, which answers the page
    private void startForResult(Intent intent, int requestCode) {
        // Request codes are WebPageHost constants, so whichever host gets the result can tell
        // reply, post and profile apart.
        if (host instanceof BaseHomeFragment) {
            ((BaseHomeFragment) host).startActivityForResult(intent, requestCode);
        } else {
            webviewActivity.startActivityForResult(intent, requestCode);
        }
    }

    @JavascriptInterface
    public void callBack(boolean isSuccess) {
        reloadUrl("javascript:" + callbackName + "('" + isSuccess + "')");
        AppState.triggerPushMessage();
    }

    @JavascriptInterface
    public void callBack(boolean isSuccess, String data) {
        // Escapes data for a single-quoted JavaScript string. Backslashes are doubled first and
        // quotes escaped second, so the backslashes added before quotes are not doubled again. For
        // example, it's\x becomes it\'s\\x, and a null data becomes the text null.
        reloadUrl("javascript:" + callbackName + "('" + isSuccess + "','" + String.valueOf(data).replace("\\", "\\\\").replace("'", "\\'") + "')");
        AppState.triggerPushMessage();
    }

}
