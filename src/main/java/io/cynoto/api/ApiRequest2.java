/*
 * Defines the GET endpoint descriptors used by the app, along with the request builder they all
 * share. Each public static constant is one ApiRequest2 built from a path template, an optional
 * element name, a target type and, in a few cases, its own Gson. createRequest turns an instance's
 * template and a parameter map into an HttpGet. The constants are created once, when the class
 * initializes, and are shared. Any state the superclass keeps per instance is therefore shared by
 * every caller of the same constant. Two fields here are aliases of other constants rather than
 * new instances.
 */
package io.cynoto.api;

import android.util.Log;

import com.google.gson.Gson;

import io.cynoto.bean.Ad;
import io.cynoto.bean.AppConfig;
import io.cynoto.bean.AppVersion;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Exchange;
import io.cynoto.bean.ExchangeWifiLog;
import io.cynoto.bean.HomeAd;
import io.cynoto.bean.Message;
import io.cynoto.bean.NetInfo;
import io.cynoto.bean.NetWorkPrevilege;
import io.cynoto.bean.Notification;
import io.cynoto.bean.PushMessage;
import io.cynoto.bean.Task;
import io.cynoto.bean.TaskIdList;
import io.cynoto.bean.TaskPack;
import io.cynoto.bean.UserProfile;
import io.cynoto.bean.dataobject.Comments;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.bean.dataobject.OpenAuthApp;
import io.cynoto.bestv.BesTVCategory;
import io.cynoto.bestv.BesTVInfo;
import io.cynoto.bestv.BesTVProgram;
import io.cynoto.bestv.BesTVVariety;
import io.cynoto.third.gson.Builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Overrides only createRequest, so every endpoint declared here is issued as an HttpGet with its
 * parameters in the query string.
 */
public class ApiRequest2<T> extends ApiRequest<T> {

    public ApiRequest2(String url) {
        super(url);
    }

    /**
     * Calls the three-argument superclass constructor with null in the middle position, where the
     * elePath variant below passes a name.
     */
    public ApiRequest2(String url, Class<T> type) {
        super(url, null, type);
    }

    public ApiRequest2(String url, String dataPath) {
        super(url, dataPath);
    }

    /**
     * jsonData is forwarded unchanged; AuthRequest builds all of its endpoints through this
     * constructor with true.
     */
    public ApiRequest2(String url, Class<T> type, boolean jsonData) {
        super(url, type, jsonData);
    }

    public ApiRequest2(String url, String elePath, Class<T> type) {
        super(url, elePath, type);
    }

    /**
     * Lets an endpoint supply its own Gson. MESSAGE_NEWS, MESSAGE_NOTE and MESSAGE_GET use it with
     * Builder.DEFAULT.getDateTimeInstance().
     */
    public ApiRequest2(String url, String elePath, Class<T> type, Gson gson) {
        super(url, elePath, type, gson);
    }

    /**
     * Builds the GET for one call in three steps: fillUrlParams runs on the template, then each
     * map entry with a non-null value is appended as an encoded key=value pair, then the whole
     * string goes through ApiRequest.encodeUrl. Every non-null entry is appended, whether or not
     * the template also used it. Example: a filled path /user/profile with {uid=7, x=null} gives
     * /user/profile?uid=7 before encoding.
     */
    @Override
    protected HttpRequestBase createRequest(Map<String, Object> paramsMap) {
        /**
         * 拼接传输参数
         */
        String urlFilter = fillUrlParams(url, paramsMap);
        // A null map skips query building entirely. An empty map still reaches the join below, and
        // because URLEncodedUtils formats an empty list as an empty string, the URL gains a bare
        // trailing ? or &.
        if (paramsMap != null) {
            // 设置请求参数
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                // Null values are dropped instead of being sent as the text null. Other values go
                // through toString, so numbers become their decimal text.
                if (entry.getValue() != null) {
                    BasicNameValuePair param = new BasicNameValuePair(entry.getKey(), entry.getValue().toString());
                    params.add(param);
                }

            }
            // 编码参数
            String paramsStr = URLEncodedUtils.format(params, "utf8");
            // Templates that already carry a query get & so the existing pair stays intact;
            // examples are /task2/list?ids=[id_list] and /task2/group?group_id=[group_id]. Other
            // templates get ?. A ? at index 0 counts as absent because the test is > 0.
            if (urlFilter.indexOf("?") > 0) {
                urlFilter = urlFilter + "&" + paramsStr;
            } else {
                urlFilter = urlFilter + "?" + paramsStr;
            }
        }

        // Logs the template field url, not the assembled urlFilter, so the appended parameters do
        // not appear in this line.
        Log.e("md5String", "url = "+ url);
        // Encoding runs after the query is joined, so encodeUrl receives the full path plus query
        // string.
        urlFilter = ApiRequest.encodeUrl(urlFilter);
        return new HttpGet(urlFilter);
    }

    /**
     * NETWORK_PRIVILEGE and NETWORK_PRIVILEGE_V1 share a response type and differ only in the
     * privilege versus privilege1 path segment.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<NetWorkPrevilege> NETWORK_PRIVILEGE = new ApiRequest2<NetWorkPrevilege>("/user/privilege/network",
            NetWorkPrevilege.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<NetWorkPrevilege> NETWORK_PRIVILEGE_V1 = new ApiRequest2<NetWorkPrevilege>("/user/privilege1/network",
            NetWorkPrevilege.class);

    /**
     * Uses the element-path constructor, passing exchange_list, the same word as its path.
     */
    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Exchange> EXCHANGE_LIST = new ApiRequest2<Exchange>("/exchange_list",
            "exchange_list", Exchange.class);

    /**
     * LOGIN uses the (url, dataPath) form with msg and no response class. REGISTER below supplies
     * only a path.
     */
    public static final ApiRequest2<String> LOGIN = new ApiRequest2<String>("/user/login", "msg");

    public static final ApiRequest2<String> REGISTER = new ApiRequest2<String>("/user/register");

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<NetInfo> NET_INFO = new ApiRequest2<NetInfo>("/other/key_online",
            NetInfo.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<UserProfile> USER_PROFILE = new ApiRequest2<UserProfile>("/user/profile",
            UserProfile.class);

    /**
     * AD_REPORT and AD_REPORT_SECONDARY target the same path but are distinct objects.
     */
    public static final ApiRequest2<Void> AD_REPORT = new ApiRequest2<Void>("/ad/report");

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<TaskIdList> TASK_ID_LIST = new ApiRequest2<TaskIdList>("/task2",
            TaskIdList.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Task> TASK_DETAIL = new ApiRequest2<Task>("/task2/[taskId]", "task",
            Task.class);

    /**
     * This template already contains a query string, so createRequest joins any extra parameters
     * with &.
     */
    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Task> TASK_LIST = new ApiRequest2<Task>("/task2/list?ids=[id_list]", "ret",
            Task.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<DailyTask> DAILY_TASK_DETAIL = new ApiRequest2<DailyTask>("/task/daily/[taskId]",
            "task", DailyTask.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<DailyTask> DAILY_TASK_TODAY = new ApiRequest2<DailyTask>("/task/daily", "today",
            DailyTask.class);

    /**
     * Like LOGIN, this uses the two-string constructor with no response class.
     */
    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Boolean> CHECK_NICK = new ApiRequest2<Boolean>("/user/check_nick", "result");

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Integer> LIKE_IDS = new ApiRequest2<Integer>("/apk/like_ids", "ids",
            Integer.class);

    /**
     * These Void-typed endpoints pass only a path, through the one-argument constructor.
     */
    public static final ApiRequest2<Void> UPDATE_PASSWORD = new ApiRequest2<Void>("/user/update_password");

    public static final ApiRequest2<Void> VCODE = new ApiRequest2<Void>("/vcode");

    public static final ApiRequest2<Void> VALIDATE_VCODE = new ApiRequest2<Void>("/user/validate_vcode");

    public static final ApiRequest2<Void> DAILY_LOGIN = new ApiRequest2<Void>("/user/daily_login");

    public static final ApiRequest2<Void> VCODE_CHANGE_PHONE = new ApiRequest2<Void>("/vcode/change_phone");

    public static final ApiRequest2<Void> CHECK_PHONE = new ApiRequest2<Void>("/user/check_phone");

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<AppConfig> APP_CONFIG = new ApiRequest2<AppConfig>("/config/app",
            AppConfig.class);

    /**
     * Most JSONObject endpoints use the element name result. NOUPLOAD_LIST, PROGRAM_EPISODES and
     * IS_PARTNER_USER pass only the class.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_CONTENTS = new ApiRequest2<JSONObject>("/view/contents/[id]",
            "result", JSONObject.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_DRAGON = new ApiRequest2<JSONObject>("/view/dragon",
            "result", JSONObject.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<Comments> COMMENTS = new ApiRequest2<Comments>("/comment/[resource_id]",
            Comments.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_BY_TYPE = new ApiRequest2<JSONObject>("/view/[type]", "result", JSONObject.class);

    /**
     * One of three constants that supply a Gson from Builder.DEFAULT instead of relying on the
     * superclass default.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<Message> MESSAGE_NEWS = new ApiRequest2<Message>(
            "/message/news", "news", Message.class, Builder.DEFAULT.getDateTimeInstance());

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<Notification> MESSAGE_NOTE = new ApiRequest2<Notification>(
            "/message/note", "note", Notification.class, Builder.DEFAULT.getDateTimeInstance());

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<PushMessage> MESSAGES = new ApiRequest2<PushMessage>("/messages", "messages",
            PushMessage.class);

    public static final ApiRequest2<Void> OPEN_DEEP_LINK = new ApiRequest2<Void>("/open/deep_link");

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<AppVersion> APP_INFO = new ApiRequest2<AppVersion>("/app_info", "version",
            AppVersion.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<Ad> AD_STATIC_UPDATE = new ApiRequest2<Ad>("/ad_static/update",
            "ad", Ad.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<HomeAd> HOME_AD = new ApiRequest2<HomeAd>("/ad", "ads",
            HomeAd.class);

    
    /**
     * Separate instance from AD_REPORT, declared with the identical path and one-argument
     * constructor.
     */
    public static final ApiRequest2<Void> AD_REPORT_SECONDARY = new ApiRequest2<Void>("/ad/report");

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<FinishedTasks> FINISHED_TASKS = new ApiRequest2<FinishedTasks>("/task/finished",
            FinishedTasks.class);

    /**
     * The String-typed constants built with String.class use the (url, Class) constructor, unlike
     * LOGIN, which names an element instead.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> STARTUP_UPDATE = new ApiRequest2<String>("/start_up/update",
			String.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<ExchangeWifiLog> CHARGE_LOG = new ApiRequest2<ExchangeWifiLog>("/user/charge_log",
            "exchanges", ExchangeWifiLog.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<OpenAuthApp> APP_AUTH = new ApiRequest2<OpenAuthApp>("/user/app/auth",
    		OpenAuthApp.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<String> TASK_SCORE = new ApiRequest2<String>("/task2/get_score",
            String.class);

    /**
     * Unlike the relative paths, this template is an absolute address with two bracketed fields
     * and its own query string. createRequest therefore appends further parameters with &.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> APP_LOGOUT = new ApiRequest2<String>("http://asp.portal.example/applogout/?gw_id=[gw_id]&mac=[mac_id]");

    /**
     * An alias, not a copy: NOTIFY_LOGOUT and APP_LOGOUT are the same object.
     */
    public static final ApiRequest2<String> NOTIFY_LOGOUT = APP_LOGOUT;

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> CHECK_NEWBIE_DAYS = new ApiRequest2<String>("/user/check_newbie_days",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> RECEIVE_NEWBIE_DAYS = new ApiRequest2<String>("/user/receive_newbie_days",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> TASK_ITEMS = new ApiRequest2<String>("/task2/items",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> TASK_ADVISE = new ApiRequest2<String>("/task2/advise",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> MESSAGE_CENTER = new ApiRequest2<String>("/message/center",
			String.class);

    @SuppressWarnings("unchecked")
    public static final ApiRequest2<Message> MESSAGE_GET = new ApiRequest2<Message>(
            "/message/get", "note", Message.class, Builder.DEFAULT.getDateTimeInstance());

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> MESSAGE_NEW_COUNT = new ApiRequest2<String>("/message/new_count",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> MESSAGE_READ_CONFIRM = new ApiRequest2<String>("/message/read_confirm",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_MODULE_COLLECT = new ApiRequest2<JSONObject>("/view/modules/collect",
			"result", JSONObject.class);

    /**
     * AuthRequest.AUTH_INVESTIGATE refers to this same instance.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> RESEARCH_LIST = new ApiRequest2<JSONObject>("/research/list",
			"result", JSONObject.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_TASK_GROUP = new ApiRequest2<JSONObject>("/view/task_group",
			"result", JSONObject.class);

    /**
     * The embedded group_id query means additional parameters are joined with &.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<TaskPack> TASK_GROUP = new ApiRequest2<TaskPack>("/task2/group?group_id=[group_id]",
			TaskPack.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_TASK_HEAD = new ApiRequest2<JSONObject>("/view/modules/task_head",
			"result", JSONObject.class);

    /**
     * The path ends in /? followed by userid, so the ? sits well past index 0 and appended pairs
     * use &. AuthRequest.AUTH_AUDIT_STATE is this same object.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> RESEARCH_ANSWER = new ApiRequest2<JSONObject>("/research/answer/?userid=[user_id]",
			"result", JSONObject.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<String> TASK_LIMITED = new ApiRequest2<String>("/task2/limited",
			String.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> NOUPLOAD_LIST = new ApiRequest2<JSONObject>("/config/data_noupload_list",
			JSONObject.class);

    
    /**
     * The four video endpoints each pass only a path and their own response class.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<BesTVCategory> VIDEO_INDEX = new ApiRequest2<BesTVCategory>("/video/index",
			BesTVCategory.class);

    @SuppressWarnings("unchecked")
	public static final ApiRequest2<BesTVProgram> VIDEO_ITEMS = new ApiRequest2<BesTVProgram>("/video/items",
			BesTVProgram.class);
    
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<BesTVVariety> VIDEO_CATEGORY = new ApiRequest2<BesTVVariety>("/video/category",
			BesTVVariety.class);
    
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<BesTVInfo> VIDEO_ITEM = new ApiRequest2<BesTVInfo>("/video/item",
			BesTVInfo.class);
    
    /**
     * Uses an absolute address instead of a relative path like most other constants.
     */
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> PROGRAM_EPISODES = new ApiRequest2<JSONObject>("http://203.0.113.10/api/program_episodes",
			JSONObject.class);
    
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> IS_PARTNER_USER = new ApiRequest2<JSONObject>("/user/is_zentaria",
			JSONObject.class);

    /**
     * A second name for IS_PARTNER_USER; both fields hold one instance.
     */
    public static final ApiRequest2<JSONObject> IS_ZENTARIA = IS_PARTNER_USER;
    
    @SuppressWarnings("unchecked")
	public static final ApiRequest2<JSONObject> VIEW_NET_AD = new ApiRequest2<JSONObject>("/view/net_ad",
			"result", JSONObject.class);
}
