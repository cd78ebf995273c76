/*
 * Declares the shared server endpoints as constants and builds the HTTP request for each call.
 * Every constant fixes a URL path and, where the reply carries data, the class it is parsed into;
 * constants built without a class are typed Void. createRequest resolves the URL from the
 * parameter map and sends the non-null entries of that same map as a UTF-8 form-encoded POST body.
 */
package io.cynoto.api;

import io.cynoto.bean.ApInfo;
import io.cynoto.bean.WxBind;
import io.cynoto.bean.WxPhoneBind;
import io.cynoto.bean.dataobject.Invite;
import io.cynoto.bean.dataobject.TaskReportResult;
import io.cynoto.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

public class ServerApi<T> extends ApiRequest<T> {

    /**
     * The only endpoint built with an alias: "ap" goes to ApiRequest's two-argument constructor
     * together with ApInfo.
     */
    public static final ServerApi<ApInfo> apInfo = new ServerApi<ApInfo>("/wifi/ap_info", "ap", ApInfo.class);
    public static final ServerApi<Void> updateProfile = new ServerApi<Void>("/user/update_profile");
    public static final ServerApi<Void> register = new ServerApi<Void>("/user/register");
    public static final ServerApi<Void> exchange = new ServerApi<Void>("/exchange");
    public static final ServerApi<Void> openApp = new ServerApi<Void>("/user/app/open");
    public static final ServerApi<Void> validateOldPhone = new ServerApi<Void>("/user/old_phone_validate");
    public static final ServerApi<Void> changePhone = new ServerApi<Void>("/user/change_phone");
    public static final ServerApi<Void> report = new ServerApi<Void>("/user/report");
    /**
     * Bracketed segments such as [resource_id] stay in the path here and are handed to
     * fillUrlParams when a request is built.
     */
    public static final ServerApi<Void> comment = new ServerApi<Void>("/comment/[resource_id]");
    public static final ServerApi<Void> likeApk = new ServerApi<Void>("/apk/[apkId]/like");
    public static final ServerApi<Void> likeComment = new ServerApi<Void>("/comment/[resource_id]/like");
    public static final ServerApi<Void> forgotPassword = new ServerApi<Void>("/user/forgot_password");
    public static final ServerApi<Void> avatar = new ServerApi<Void>("/user/avatar");

    public static final ServerApi<TaskReportResult> taskReport = new ServerApi<TaskReportResult>("/task2/report", TaskReportResult.class);
    public static final ServerApi<Void> forumThread = new ServerApi<Void>("/forum/thread");
    public static final ServerApi<Void> appInstalled = new ServerApi<Void>("/user/app_installed");

    public static final ServerApi<Void> noAppTask = new ServerApi<Void>("/task/no_app");

    public static final ServerApi<Void> adslHeartbeat = new ServerApi<Void>("/adsl/heartbeat");
    public static final ServerApi<Void> errorReport = new ServerApi<Void>("/error_report");
    public static final ServerApi<Void> error = new ServerApi<Void>("/error");
    public static final ServerApi<Void> active = new ServerApi<Void>("/active");
    public static final ServerApi<Void> heartbeatStatis = new ServerApi<Void>("/user/heartbeat-statis");

    public static final ServerApi<Invite> invited = new ServerApi<Invite>("/user/invited", Invite.class);

    //微信登录相关
    public static final ServerApi<WxBind> weixinCheck = new ServerApi<WxBind>("/weixin/check", WxBind.class);
    public static final ServerApi<WxPhoneBind> weixinVphone = new ServerApi<WxPhoneBind>("/weixin/vphone", WxPhoneBind.class);
    public static final ServerApi<String> weixinRebind = new ServerApi<String>("/weixin/rebind", String.class);
    public static final ServerApi<String> weixinGname = new ServerApi<String>("/weixin/gname", String.class);
    public static final ServerApi<String> isBindWeixin = new ServerApi<String>("/weixin/is_bind_weixin", String.class);

    /**
     * Unlike every other entry, this one is a full URL rather than a path.
     */
    public static final ServerApi<Void> clientLog = new ServerApi<Void>("http://trk.example/client/log");
    //兑换wifi情况
    public static final ServerApi<Void> exchangeWifi = new ServerApi<Void>("/user/exchange_wifi");

    //消息确认
    public static final ServerApi<Void> messageReadConfirm = new ServerApi<Void>("/message/[msgId]/read_confirm");

    /**
     * The same object as messageReadConfirm rather than a second endpoint, so both names send to
     * one path.
     */
    public static final ServerApi<Void> alreadyRead = messageReadConfirm;


    /**
     * The only public constructor; it passes no reply class, which matches the Void endpoints.
     */
    public ServerApi(String url) {
        super();
        setUrl(url);
    }

    ServerApi(String url, Class<T> clazz) {
        super(clazz);
        setUrl(url);
    }

    /**
     * Used by PlatformApi2; it passes the URL straight to ApiRequest's three-argument constructor
     * instead of going through setUrl.
     */
    ServerApi(String url, Class<T> clazz, boolean isPlatForm) {
        super(url, clazz,isPlatForm);

    }

    ServerApi(String url, String alias, Class<T> clazz) {
        super(alias, clazz);
        setUrl(url);
    }

    /**
     * 创建http对象
     */
    @Override
    protected HttpRequestBase createRequest(Map<String, Object> params) {

        // The URL is resolved from params first, and when params is null the POST goes out with no
        // body at all.
        String currentUrl = fillUrlParams(url, params);

        HttpRequestBase requestBase = new HttpPost(currentUrl);
        if (params != null) {
            // Each non-null value is sent as its toString text and null values are dropped, so
            // {uid=5, name=null} becomes the body uid=5.
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    nvps.add(new BasicNameValuePair(key, value.toString()));
                }
            }
            // only parameter names are logged, values may hold credentials
            LogUtils.logError("url" + currentUrl + "\n" + "params: " + params.keySet());
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            try {
                ((HttpPost) requestBase)
                        .setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return requestBase;
    }
}
