/*
 * Gives each API call an integer code and, once at class initialization, builds a SparseArray from
 * each code to the ApiRequest object that performs it. ApiCaller turns a constant back into its
 * request with fromCode(getCode()), so a constant only works if the static block puts an entry
 * under its code. Requests come from several holders: ApiRequest2 and AuthRequest for the
 * TYPE_GET_ codes, ServerApi and PlatformApi2 for the TYPE_POST_ codes, UploadApi for the two
 * upload codes and ReportApi for the single TYPE_PUT_ code.
 */
package io.cynoto.api;

import android.util.SparseArray;

public enum ApiType {
	/**
	 * TYPE_GET_ codes run from 0 to 80, and no constant has code 19. Codes are the keys of the
	 * lookup table, so each must stay distinct, because SparseArray.put replaces the value already
	 * stored under a key.
	 */
	TYPE_GET_NETWORKPRIVILEGE(0),

	TYPE_GET_CHARGE(1), TYPE_GET_LOGIN(2), TYPE_GET_REGISTER(3), TYPE_GET_NET_NOTE(
			4), TYPE_GET_USER_PROFILE(5),

	TYPE_GET_TASK(6),

	TYPE_GET_TASK_DETAIL(7),

	TYPE_GET_TASK_LIST(8),

	TYPE_GET_DAILY_TASK_DETAIL(9), TYPE_GET_DAILY_TASK(10), TYPE_GET_CHECK_NICK(
			11), TYPE_GET_LIKE_APK_IDS(12), TYPE_GET_CHANGE_PASSWD(13), TYPE_GET_VCODE(
			14),

	TYPE_GET_DAILY_LOGIN(15), TYPE_GET_CHANGEPGHONE_VCODE(16),
	TYPE_GET_VERIFY_PHONE(17),

	TYPE_GET_APP_CONFIG(18),
	/**
	 * Jumps from 18 to 20, so fromCode(19) finds no entry and returns null.
	 */
	TYPE_GET_MODULE_SUBITEM_DATA(20),

	TYPE_GET_INDEX_TASKS(21), TYPE_GET_COMMENT(22),

	TYPE_GET_CUSTOM_UI(23),

	TYPE_GET_MESSAGE(24),

	TYPE_GET_NOTIFICATION(25),

	TYPE_GET_PUSH_MESSAGE(26),

	TYPE_GET_APP_VERSION(27),

	TYPE_GET_AD(28),
	TYPE_GET_HOME_AD(29),

	TYPE_GET_HOME_AD_CLOSE(30),

	TYPE_GET_FINISHED_TASKS(31),

	TYPE_GET_SPALSH(32),

	TYPE_GET_EXCHANGE_WIFI_LOG(33),

	TYPE_GET_APP_AUTH(34),

	TYPE_GET_VALIDATE_VCODE(35),

	TYPE_GET_REPORT_TASK_PRORESS(36),

	TYPE_GET_NOTIFY_LOGOUT(37),

	TYPE_GET_CHECK_NEWBIE_DAYS(38),

	TYPE_GET_RECEIVE_NEWBIE_DAYS(39),

	TYPE_GET_APPEAL_QUESTION_TYPE(40),

	TYPE_GET_UPLOAD_APPEAL_CONTENT(41),

	TYPE_GET_MESSAGE_CENTER(42),

	TYPE_GET_RECEIVE_MESSAGE(43),

	TYPE_GET_NEW_MESSAGE_COUNT(44),

	TYPE_GET_DEEPLINKING(45),

	TYPE_GET_MESSAGE_READ_CONFIRM(46),

	TYPE_GET_AD_CLICK(47),

	TYPE_GET_PLATFORM_REGISTER_SMS(48),

	TYPE_GET_INDEX_MODULE(49),

	TYPE_GET_PLATFORM_VERIFY_REGISTER_SMS(50),

	TYPE_GET_PLATFORM_LOGIN(51),

	TYPE_GET_PLATFORM_SID_TO_TOKEN(52),

	TYPE_GET_PLATFORM_VERIFY(53),

	TYPE_GET_PLATFORM_VALIDATE_PASS(54),

	TYPE_GET_PLATFORM_MODIFY_PASS(55),

	TYPE_GET_PLATFORM_RESET_PASS_SMS(56),

	TYPE_GET_PLATFORM_VERIFY_RESET_PASS_SMS(57),

	TYPE_GET_PLATFORM_RESET_PASS(58),

	TYPE_GET_PLATFORM_VALIDATE_PHONE_SMS(59),

	TYPE_GET_PLATFORM_VERIFY_VALIDATE_PHONE_SMS(60),

	TYPE_GET_PLATFORM_CAN_REGISTER(61),

	TYPE_GET_PLATFORM_UPDATE_USER_INFO(62),

	TYPE_GET_PLATFORM_CHECK_NICK_NAME(63),

	TYPE_GET_IS_CAN_GET_REWARD(64),

	TYPE_GET_PLATFORM_QUERY_USER_INFO(65),

	TYPE_GET_PLATFORM_BIND_SMS(66),

	TYPE_GET_PLATFORM_VERIFY_BIND_SMS(67),

	TYPE_GET_PLATFORM_INVESTIGATE(68),

	TYPE_GET_PLATFORM_AUDIT_STATE(69),

	/**
	 * Codes 70 to 80 follow on from 69 without a gap.
	 */
	TYPE_GET_TASK_HEAD(70),
	TYPE_GET_TASK_GROUP(71),
	TYPE_GET_TASK_GROUP_DETAIL(72),
	TYPE_GET_PACKAGE_FILTER(73),
	TYPE_GET_BESTV_CATEGORY_LIST(74),
	TYPE_GET_IS_ZENTARIA(75),

	TYPE_GET_NET_AD(76),
	TYPE_GET_BESTV_PROGRAM_LIST(77),
	TYPE_GET_BESTV_PROGRAM_DETAIL(78),
	TYPE_GET_BESTV_PROGRAM_EPISODES(79),
	TYPE_GET_BESTTV_VARIETY(80),


	/**
	 * TYPE_POST_ codes restart at 135, so no constant has a code from 81 to 134; the POST range
	 * ends at 174.
	 */
	TYPE_POST_WIFI_APINFO(135),

	TYPE_POST_PROFILE_UPDATE(136),

	TYPE_POST_REGISTER(137),

	TYPE_POST_CHARGE(138),

	TYPE_POST_APP_OPEN(139),

	TYPE_POST_CERTIFY_OLDPHONE(140),

	TYPE_POST_CERTIFY_NEWPHONE(141),

	TYPE_POST_SUGGEST(142),

	TYPE_POST_COMMENT(143),

	TYPE_POST_APK_UP(144),

	TYPE_POST_COMMENT_UP(145),

	TYPE_POST_FORGOT_PASSWORD(146),

	TYPE_POST_AVATAR(147),

	TYPE_POST_TASK_REPORT(148),

	TYPE_POST_FORUM_POST(149),

	TYPE_POST_APP_INSTALLED(150),

	TYPE_POST_NEWBIE_NO_APP(151),

	TYPE_POST_ADSL_HEARTBEAT(152),

	TYPE_POST_ERROR_REPORT(153),

	TYPE_POST_ERROR(154),

	TYPE_POST_ACTIVE(155),

	TYPE_POST_HEARTBEAT_STATIS(156),

	TYPE_POST_INVITE(157),

	TYPE_POST_ACTIVITY_REPORT(158),

	TYPE_POST_AUTO_EXCHANGE(159),

	TYPE_POST_ALREADY_READ(160),

	TYPE_POST_WX_BIND_CHECK(161),
	TYPE_POST_WX_PHONE_BIND_CHECK(162),
	TYPE_POST_WX_REBIND(163),
	TYPE_POST_WX_GET_NAME(164),
	TYPE_POST_IS_WX_BIND(165),

	TYPE_POST_AUTO_AUTH(166),
	TYPE_POST_TRACK_STATISTICS(167),

	TYPE_POST_THIRD_PARTY_SCOPE_AUTH(168),
	TYPE_POST_THIRD_PARTY_LOGIN_AUTH(169),

	TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN1(170),

	TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN2(171),

	TYPE_POST_THIRD_PARTY_VERIFY_ACCESS_TOKEN(172),
	TYPE_POST_THIRD_PARTY_AUTO_REQUEST_ACCESS_TOKEN(173),

	TYPE_POST_PLATFORM_LOGIN(174),

	/**
	 * Upload codes start at 201, leaving 175 to 200 without a constant.
	 */
	TYPE_UPLOAD_AVATAR(201),
	TYPE_UPLOAD_IMAGE(202),

	/**
	 * The only code above 202, and the last constant; the semicolon ends the constant list so
	 * fields and methods can follow.
	 */
	TYPE_PUT_REPORT_SCREENINFO(301);

	/**
	 * Java places enum constants first, so this field is initialized after every constant exists
	 * and before the static block below fills it, in textual order. The raw ApiRequest type lets
	 * requests with different result types share one table.
	 */
	private static SparseArray<ApiRequest> apiByCode = new SparseArray<ApiRequest>();

	static {
		// Each put keys its entry by a constant's own getCode, so changing a code number needs no
		// edit here. Example: TYPE_GET_TASK_DETAIL has code 7, so fromCode(7) returns
		// ApiRequest2.TASK_DETAIL.
		apiByCode.put(TYPE_GET_NETWORKPRIVILEGE.getCode(),
				ApiRequest2.NETWORK_PRIVILEGE_V1);
		// Reading these static fields initializes ApiRequest2, AuthRequest, ServerApi,
		// PlatformApi2, UploadApi and ReportApi the first time ApiType itself is initialized.
		apiByCode.put(TYPE_GET_CHARGE.getCode(), ApiRequest2.EXCHANGE_LIST);
		apiByCode.put(TYPE_GET_LOGIN.getCode(), ApiRequest2.LOGIN);
		apiByCode.put(TYPE_GET_REGISTER.getCode(), ApiRequest2.REGISTER);
		apiByCode.put(TYPE_GET_NET_NOTE.getCode(), ApiRequest2.NET_INFO);
		apiByCode.put(TYPE_GET_USER_PROFILE.getCode(),
				ApiRequest2.USER_PROFILE);
		apiByCode.put(TYPE_GET_TASK.getCode(), ApiRequest2.TASK_ID_LIST);
		apiByCode.put(TYPE_GET_TASK_DETAIL.getCode(), ApiRequest2.TASK_DETAIL);
		apiByCode.put(TYPE_GET_TASK_LIST.getCode(), ApiRequest2.TASK_LIST);
		apiByCode.put(TYPE_GET_DAILY_TASK_DETAIL.getCode(),
				ApiRequest2.DAILY_TASK_DETAIL);
		apiByCode.put(TYPE_GET_DAILY_TASK.getCode(),
				ApiRequest2.DAILY_TASK_TODAY);
		apiByCode.put(TYPE_GET_CHECK_NICK.getCode(), ApiRequest2.CHECK_NICK);
		apiByCode.put(TYPE_GET_LIKE_APK_IDS.getCode(), ApiRequest2.LIKE_IDS);
		apiByCode.put(TYPE_GET_CHANGE_PASSWD.getCode(),
				ApiRequest2.UPDATE_PASSWORD);
		apiByCode.put(TYPE_GET_VCODE.getCode(), ApiRequest2.VCODE);
		apiByCode.put(TYPE_GET_DAILY_LOGIN.getCode(), ApiRequest2.DAILY_LOGIN);
		apiByCode.put(TYPE_GET_CHANGEPGHONE_VCODE.getCode(),
				ApiRequest2.VCODE_CHANGE_PHONE);
		apiByCode.put(TYPE_GET_VERIFY_PHONE.getCode(), ApiRequest2.CHECK_PHONE);
		apiByCode.put(TYPE_GET_APP_CONFIG.getCode(), ApiRequest2.APP_CONFIG);
		// Code 20 is filled, but no entry is made for 19, matching the gap in the constants.
		apiByCode.put(TYPE_GET_MODULE_SUBITEM_DATA.getCode(),
				ApiRequest2.VIEW_CONTENTS);

		apiByCode.put(TYPE_GET_INDEX_TASKS.getCode(), ApiRequest2.VIEW_DRAGON);
		apiByCode.put(TYPE_GET_COMMENT.getCode(), ApiRequest2.COMMENTS);
		apiByCode.put(TYPE_GET_CUSTOM_UI.getCode(), ApiRequest2.VIEW_BY_TYPE);

		apiByCode.put(TYPE_GET_MESSAGE.getCode(), ApiRequest2.MESSAGE_NEWS);
		apiByCode.put(TYPE_GET_NOTIFICATION.getCode(),
				ApiRequest2.MESSAGE_NOTE);

		apiByCode.put(TYPE_GET_PUSH_MESSAGE.getCode(), ApiRequest2.MESSAGES);
		apiByCode.put(TYPE_GET_APP_VERSION.getCode(), ApiRequest2.APP_INFO);
		apiByCode.put(TYPE_GET_AD.getCode(), ApiRequest2.AD_STATIC_UPDATE);

		apiByCode.put(TYPE_GET_HOME_AD.getCode(), ApiRequest2.HOME_AD);
		apiByCode.put(TYPE_GET_HOME_AD_CLOSE.getCode(),
				ApiRequest2.AD_REPORT_SECONDARY);

		apiByCode.put(TYPE_GET_FINISHED_TASKS.getCode(),
				ApiRequest2.FINISHED_TASKS);
		apiByCode.put(TYPE_GET_SPALSH.getCode(), ApiRequest2.STARTUP_UPDATE);
		apiByCode.put(TYPE_GET_EXCHANGE_WIFI_LOG.getCode(),
				ApiRequest2.CHARGE_LOG);
		apiByCode.put(TYPE_GET_APP_AUTH.getCode(), ApiRequest2.APP_AUTH);
		apiByCode.put(TYPE_GET_VALIDATE_VCODE.getCode(),
				ApiRequest2.VALIDATE_VCODE);
		apiByCode.put(TYPE_GET_REPORT_TASK_PRORESS.getCode(),
				ApiRequest2.TASK_SCORE);
		apiByCode.put(TYPE_GET_NOTIFY_LOGOUT.getCode(),
				ApiRequest2.NOTIFY_LOGOUT);
		apiByCode.put(TYPE_GET_CHECK_NEWBIE_DAYS.getCode(),
				ApiRequest2.CHECK_NEWBIE_DAYS);
		apiByCode.put(TYPE_GET_RECEIVE_NEWBIE_DAYS.getCode(),
				ApiRequest2.RECEIVE_NEWBIE_DAYS);

		apiByCode.put(TYPE_GET_APPEAL_QUESTION_TYPE.getCode(),
				ApiRequest2.TASK_ITEMS);
		apiByCode.put(TYPE_GET_UPLOAD_APPEAL_CONTENT.getCode(),
				ApiRequest2.TASK_ADVISE);

		apiByCode.put(TYPE_GET_MESSAGE_CENTER.getCode(),
				ApiRequest2.MESSAGE_CENTER);
		apiByCode.put(TYPE_GET_RECEIVE_MESSAGE.getCode(),
				ApiRequest2.MESSAGE_GET);
		apiByCode.put(TYPE_GET_NEW_MESSAGE_COUNT.getCode(),
				ApiRequest2.MESSAGE_NEW_COUNT);
		apiByCode.put(TYPE_GET_DEEPLINKING.getCode(), ApiRequest2.OPEN_DEEP_LINK);
		apiByCode.put(TYPE_GET_MESSAGE_READ_CONFIRM.getCode(),
				ApiRequest2.MESSAGE_READ_CONFIRM);

		apiByCode.put(TYPE_GET_AD_CLICK.getCode(), ApiRequest2.AD_REPORT);

		// Codes 48 to 69 mostly come from AuthRequest; 49 and 64 are the only two in that range
		// taken from ApiRequest2.
		apiByCode.put(TYPE_GET_PLATFORM_REGISTER_SMS.getCode(),
				AuthRequest.AUTH_REGISTER_SMS);
		// Sits between two AuthRequest entries, but code 49 comes from ApiRequest2.
		apiByCode.put(TYPE_GET_INDEX_MODULE.getCode(),
				ApiRequest2.VIEW_MODULE_COLLECT);
		apiByCode.put(TYPE_GET_PLATFORM_VERIFY_REGISTER_SMS.getCode(),
				AuthRequest.AUTH_VERIFY_REGISTER_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_LOGIN.getCode(), AuthRequest.AUTH_LOGIN);
		apiByCode.put(TYPE_GET_PLATFORM_SID_TO_TOKEN.getCode(),
				AuthRequest.AUTH_SID_TO_TOKEN);
		apiByCode.put(TYPE_GET_PLATFORM_VERIFY.getCode(),
				AuthRequest.AUTH_VERIFY);
		apiByCode.put(TYPE_GET_PLATFORM_VALIDATE_PASS.getCode(),
				AuthRequest.AUTH_VALIDATE_PASS);
		apiByCode.put(TYPE_GET_PLATFORM_MODIFY_PASS.getCode(),
				AuthRequest.AUTH_MODIFY_PASS);
		apiByCode.put(TYPE_GET_PLATFORM_RESET_PASS_SMS.getCode(),
				AuthRequest.AUTH_RESET_PASS_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_VERIFY_RESET_PASS_SMS.getCode(),
				AuthRequest.AUTH_VERIFY_RESET_PASS_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_RESET_PASS.getCode(),
				AuthRequest.AUTH_RESET_PASS);
		apiByCode.put(TYPE_GET_PLATFORM_VALIDATE_PHONE_SMS.getCode(),
				AuthRequest.AUTH_VALIDATE_PHONE_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_VERIFY_VALIDATE_PHONE_SMS.getCode(),
				AuthRequest.AUTH_VERIFY_VALIDATE_PHONE_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_CAN_REGISTER.getCode(),
				AuthRequest.AUTH_CAN_REGISTER);
		apiByCode.put(TYPE_GET_PLATFORM_UPDATE_USER_INFO.getCode(),
				AuthRequest.AUTH_UPDATE_USER_INFO);
		apiByCode.put(TYPE_GET_PLATFORM_CHECK_NICK_NAME.getCode(),
				AuthRequest.AUTH_CHECK_NICK_NAME);
		// Code 64 is the other ApiRequest2 entry inside the AuthRequest range.
		apiByCode.put(TYPE_GET_IS_CAN_GET_REWARD.getCode(),
				ApiRequest2.TASK_LIMITED);
		apiByCode.put(TYPE_GET_PLATFORM_QUERY_USER_INFO.getCode(),
				AuthRequest.AUTH_QUERY_USER_INFO);
		apiByCode.put(TYPE_GET_PLATFORM_BIND_SMS.getCode(),
				AuthRequest.AUTH_BIND_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_VERIFY_BIND_SMS.getCode(),
				AuthRequest.AUTH_VERIFY_BIND_SMS);
		apiByCode.put(TYPE_GET_PLATFORM_INVESTIGATE.getCode(),
				AuthRequest.AUTH_INVESTIGATE);
		apiByCode.put(TYPE_GET_PLATFORM_AUDIT_STATE.getCode(),
				AuthRequest.AUTH_AUDIT_STATE);

		// Codes 70 to 80 map to ApiRequest2 again.
		apiByCode.put(TYPE_GET_TASK_HEAD.getCode(),
				ApiRequest2.VIEW_TASK_HEAD);
		apiByCode.put(TYPE_GET_TASK_GROUP.getCode(),
				ApiRequest2.VIEW_TASK_GROUP);
		apiByCode.put(TYPE_GET_TASK_GROUP_DETAIL.getCode(),
				ApiRequest2.TASK_GROUP);

		apiByCode.put(TYPE_GET_PACKAGE_FILTER.getCode(),
				ApiRequest2.NOUPLOAD_LIST);

		apiByCode.put(TYPE_GET_BESTV_CATEGORY_LIST.getCode(),
				ApiRequest2.VIDEO_INDEX);
		apiByCode.put(TYPE_GET_BESTV_PROGRAM_LIST.getCode(),
				ApiRequest2.VIDEO_ITEMS);
		apiByCode.put(TYPE_GET_BESTV_PROGRAM_DETAIL.getCode(),
				ApiRequest2.VIDEO_ITEM);
		apiByCode.put(TYPE_GET_BESTV_PROGRAM_EPISODES.getCode(),
				ApiRequest2.PROGRAM_EPISODES);
		apiByCode.put(TYPE_GET_BESTTV_VARIETY.getCode(),
				ApiRequest2.VIDEO_CATEGORY);

		// Codes 75 and 76 are put after 80. SparseArray keeps its keys sorted on insert, so
		// lookups behave the same as if the puts were in code order.
		apiByCode.put(TYPE_GET_IS_ZENTARIA.getCode(), ApiRequest2.IS_ZENTARIA);
		apiByCode.put(TYPE_GET_NET_AD.getCode(), ApiRequest2.VIEW_NET_AD);
		// Code 135 starts the ServerApi entries, which cover every code from 135 to 165.
		apiByCode.put(TYPE_POST_WIFI_APINFO.getCode(), ServerApi.apInfo);

		apiByCode.put(TYPE_POST_PROFILE_UPDATE.getCode(),
				ServerApi.updateProfile);
		apiByCode.put(TYPE_POST_REGISTER.getCode(), ServerApi.register);
		apiByCode.put(TYPE_POST_CHARGE.getCode(), ServerApi.exchange);
		apiByCode.put(TYPE_POST_APP_OPEN.getCode(), ServerApi.openApp);

		apiByCode.put(TYPE_POST_CERTIFY_OLDPHONE.getCode(),
				ServerApi.validateOldPhone);
		apiByCode.put(TYPE_POST_CERTIFY_NEWPHONE.getCode(),
				ServerApi.changePhone);
		apiByCode.put(TYPE_POST_SUGGEST.getCode(), ServerApi.report);
		apiByCode.put(TYPE_POST_COMMENT.getCode(), ServerApi.comment);
		apiByCode.put(TYPE_POST_APK_UP.getCode(), ServerApi.likeApk);
		apiByCode.put(TYPE_POST_COMMENT_UP.getCode(), ServerApi.likeComment);

		apiByCode.put(TYPE_POST_FORGOT_PASSWORD.getCode(),
				ServerApi.forgotPassword);
		apiByCode.put(TYPE_POST_AVATAR.getCode(), ServerApi.avatar);
		apiByCode.put(TYPE_POST_TASK_REPORT.getCode(), ServerApi.taskReport);

		apiByCode.put(TYPE_POST_FORUM_POST.getCode(), ServerApi.forumThread);

		apiByCode.put(TYPE_POST_APP_INSTALLED.getCode(), ServerApi.appInstalled);

		apiByCode.put(TYPE_POST_NEWBIE_NO_APP.getCode(), ServerApi.noAppTask);
		apiByCode.put(TYPE_POST_ADSL_HEARTBEAT.getCode(), ServerApi.adslHeartbeat);

		apiByCode.put(TYPE_POST_ERROR_REPORT.getCode(), ServerApi.errorReport);

		apiByCode.put(TYPE_POST_ERROR.getCode(), ServerApi.error);
		apiByCode.put(TYPE_POST_ACTIVE.getCode(), ServerApi.active);
		apiByCode.put(TYPE_POST_HEARTBEAT_STATIS.getCode(),
				ServerApi.heartbeatStatis);
		apiByCode.put(TYPE_POST_INVITE.getCode(), ServerApi.invited);

		apiByCode.put(TYPE_POST_ACTIVITY_REPORT.getCode(), ServerApi.clientLog);
		// Example: TYPE_POST_AUTO_EXCHANGE has code 159, so fromCode(159) returns
		// ServerApi.exchangeWifi.
		apiByCode.put(TYPE_POST_AUTO_EXCHANGE.getCode(), ServerApi.exchangeWifi);
		apiByCode.put(TYPE_POST_ALREADY_READ.getCode(), ServerApi.alreadyRead);

		apiByCode.put(TYPE_POST_WX_BIND_CHECK.getCode(), ServerApi.weixinCheck);
		apiByCode.put(TYPE_POST_WX_PHONE_BIND_CHECK.getCode(),
				ServerApi.weixinVphone);
		apiByCode.put(TYPE_POST_WX_REBIND.getCode(), ServerApi.weixinRebind);
		apiByCode.put(TYPE_POST_WX_GET_NAME.getCode(), ServerApi.weixinGname);

		apiByCode.put(TYPE_POST_IS_WX_BIND.getCode(), ServerApi.isBindWeixin);
		// Codes 166 to 174 come from PlatformApi2.
		apiByCode.put(TYPE_POST_AUTO_AUTH.getCode(), PlatformApi2.autoAuth);
		apiByCode.put(TYPE_POST_TRACK_STATISTICS.getCode(),
				PlatformApi2.jsonRpc);

		apiByCode.put(TYPE_POST_THIRD_PARTY_SCOPE_AUTH.getCode(),
				PlatformApi2.queryScope);
		apiByCode.put(TYPE_POST_THIRD_PARTY_LOGIN_AUTH.getCode(),
				PlatformApi2.authorizeCode);
		apiByCode.put(TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN1.getCode(),
				PlatformApi2.authorizeToken);
		apiByCode.put(TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN2.getCode(),
				PlatformApi2.authorizeAccessToken);

		apiByCode.put(TYPE_POST_THIRD_PARTY_VERIFY_ACCESS_TOKEN.getCode(),
				PlatformApi2.verifyAccessToken);
		// The ApiType. qualifier used here and below names the same constants as the bare names
		// used above, so the choice has no effect inside the enum.
		apiByCode.put(
				ApiType.TYPE_POST_THIRD_PARTY_AUTO_REQUEST_ACCESS_TOKEN
						.getCode(), PlatformApi2.autoAccessToken);

		apiByCode.put(TYPE_POST_PLATFORM_LOGIN.getCode(), PlatformApi2.login);


		// Codes 201 and 202 map to UploadApi.
		apiByCode.put(ApiType.TYPE_UPLOAD_AVATAR.getCode(),
				UploadApi.avatarUpload);
		apiByCode.put(ApiType.TYPE_UPLOAD_IMAGE.getCode(),
				UploadApi.imageUpload);

		// The only ReportApi entry, stored under code 301.
		apiByCode.put(ApiType.TYPE_PUT_REPORT_SCREENINFO.getCode(),
				ReportApi.reportScreenInfo);

	}

	/**
	 * Package-private, so only code in io.cynoto.api can resolve requests. Returns the value put
	 * for the code, or null for any code without a put, such as 19 or 100. The result is a raw
	 * ApiRequest, so callers that assign it to ApiRequest<T> get an unchecked conversion.
	 */
	static ApiRequest fromCode(int code) {
		return apiByCode.get(code);
	}

	/**
	 * The lookup key, fixed per constant and separate from the ordinal. Example:
	 * TYPE_GET_MODULE_SUBITEM_DATA has ordinal 19 but code 20, because code 19 is skipped.
	 */
	private final int code;

	/**
	 * Implicitly private; runs once per constant, in declaration order, before apiByCode is
	 * initialized.
	 */
	private ApiType(int code) {
		this.code = code;
	}

	/**
	 * Returns the number given in the constructor; ApiCaller passes it straight to fromCode.
	 */
	public int getCode() {
		return this.code;
	}
}
