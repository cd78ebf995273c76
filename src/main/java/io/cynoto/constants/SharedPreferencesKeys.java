/*
 * Holds the keys under which the app stores values in shared preferences. Each constant carries a
 * fixed string, and callers read that string through getValue. Renaming a constant leaves stored
 * data reachable, but changing its string loses sight of values saved under the old key.
 */
package io.cynoto.constants;

public enum SharedPreferencesKeys {
	USER_PHONE("user"),

	// 已登录用户的密码
	USER_PWD("passwd"),

	// 登陆类型
	LOGIN_TYPE("login_type"),

	// 用户是否已经登录
	IS_LOGIN("isLogin"),

	// 应用配置
	APP_CONFIG("app_config"),

	// 用户信息
	USER("user_json"),

	// 平台用户信息
	PLATFORM_USER("platform_user_json"),

	// 用户所连的wifi信息
	NET_INFO("net_info"),

	// app 信息同步时间
	APP_INFO_SYNC_TIME("app_info_sync_time"),

	// 启动页信息
	SPLASH("splash"),

	// 宽带拨号账号
	ADSL_ACCOUNT("ad_account"),

	// 宽带退出登录的链接
	ADSL_LOGOUT_URL("ad_logout_url"),

	// 上次宽带登陆时间
	ADSL_LOGIN_TIME("ad_login_time"),
	
	// 引导页
	INTROED("introed_"),

	// 首次登陆
	FIRST_IN("first_in"),

	// session id
	SESSION_ID("seid"),

	// 客户端版本
	ACTIVE_VERSION("a_v"),

	// 完善用户信息
	NEED_COMPLETE_PROFILE("complete_profile"),

	// 自动兑换
	AUTO_EXCHANGE("auto"),

	SHOW_FLOATVIEW("show_float_view"),

	// 任务栏引导
	SHOW_TASK_LIST_GUIDE("show_task_list_guide"),

	// 活动中心引导
	SHOW_ACTIVITY_CENTER_GUIDE("show_activity_center_guide"),

	// 设置引导
	SHOW_SETTING_ACTIVITY_GUIDE("show_setting_activity_guide"),

	SHOW_HIWIFIY_GUIDE("show_cynoto_guide"),

	BUTTERFLY_INTERACTION("butterfly_interaction"),
	
	USER_ID("user_id"),
	
	USER_TOKEN("user_token"),
	;

	private String value;

	private SharedPreferencesKeys(String value) {
		this.value = value;
	}

	/**
	 * Returns the preferences key string, which differs from the constant's name; for example,
	 * USER gives "user_json".
	 */
	public String getValue() {
		return value;
	}
}
