package io.cynoto.constant;

public enum PrefKey {
	/**
	 * USER_PHONE is stored under "user" while USER uses "user_json". The key strings must stay
	 * distinct.
	 */
	USER_PHONE("user"),
	USER_PWD("passwd"),
	LOGIN_TYPE("login_type"),
	IS_LOGIN("isLogin"),
	APP_CONFIG("app_config"),
	USER("user_json"),
	PLATFORM_USER("platform_user_json"),
	NET_INFO("net_info"),
	APP_INFO_SYNC_TIME("app_info_sync_time"), //记录最新一次APP列表同步的时间
	SPLASH("splash"),
	
	ADSL_ACCOUNT("ad_account"),
    ADSL_LOGOUT_URL("ad_logout_url"),
	ADSL_LOGIN_TIME("ad_login_time"),

	/**
	 * This is the only key here that ends in an underscore.
	 */
	INTROED("introed_"),
	FIRST_IN("first_in"),
	/**
	 * It is the same string, "seid", as DeviceIdType.SESSION_ID.
	 */
	SESSION_ID("seid"),
	ACTIVE_VERSION("a_v"),
	
	NEED_COMPLETE_PROFILE("complete_profile"),
	
	AUTO_EXCHANGE("auto"),
	SHOW_FLOATVIEW("show_float_view"),
	
	SHOW_TASK_LIST_GUIDE("show_task_list_guide"),
	SHOW_ACTIVITY_CENTER_GUIDE("show_activity_center_guide"),
	SHOW_SETTING_ACTIVITY_GUIDE("show_setting_activity_guide"),
	SHOW_HIWIFIY_GUIDE("show_cynoto_guide"),

    BUTTERFLY_INTERACTION("butterfly_interaction"),
    USER_ID("user_id"),
    USER_TOKEN("user_token"),
    FREE_NET("free_net"),
    /** Time of the last portal login: the ADSL_LOGIN_TIME value, read under this name. */
    NET_Time("ad_login_time"),
    /** The newest message id the user deleted: the message list pages on after it. */
    MESSAGE_DELETED_ID("message_deleted_id"),
    ;

	private String key;

	private PrefKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

}
