/*
 * Keeps one shared loader instance for each kind of data and hands them out through typed getters
 * or by DataType lookup. Every loader is a static final field, created when the class first loads,
 * so all callers share the same cached state and refresh results. refreshUser refreshes the user
 * profile and, for third-party accounts, the platform profile. notifyChange, getData and
 * refreshAll go through getDataLoader, which maps only three DataType values to loaders.
 */
package io.cynoto.data.loader;

import io.cynoto.bean.Ad;
import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.HomeAd;
import io.cynoto.bean.Message;
import io.cynoto.bean.NetInfo;
import io.cynoto.bean.Notification;
import io.cynoto.bean.TaskIdList;
import io.cynoto.bean.UserProfile;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.constants.DataType;
import io.cynoto.data.loader.impl.AdLoader;
import io.cynoto.data.loader.impl.CommentLoader;
import io.cynoto.data.loader.impl.DailyTaskLoader;
import io.cynoto.data.loader.impl.FinishedTasksLoader;
import io.cynoto.data.loader.impl.HomeAdLoader;
import io.cynoto.data.loader.impl.MessageLoader;
import io.cynoto.data.loader.impl.NetInfoLoader;
import io.cynoto.data.loader.impl.NotificationLoader;
import io.cynoto.data.loader.impl.PlatformUserProfileLoader;
import io.cynoto.data.loader.impl.SplashLoader;
import io.cynoto.data.loader.impl.TaskLoader;
import io.cynoto.data.loader.impl.UserProfileLoader;
import io.cynoto.data.loader.impl.ui.AppUILoader;
import io.cynoto.data.loader.impl.ui.CustomUILoader;
import io.cynoto.data.loader.impl.ui.DiscoverUILoader;
import io.cynoto.data.loader.impl.ui.GameUILoader;
import io.cynoto.data.loader.impl.ui.IndexTaskLoader;
import io.cynoto.data.loader.impl.ui.IndexUILoader;
import io.cynoto.data.loader.impl.ui.ViewPagerAdLoader;
import io.cynoto.global.Global;
import io.cynoto.viewbuilder.IndexModuleLoader;

import java.util.ArrayList;
import java.util.List;

public class DataLoaderMgr {

	private static final DataLoader<UserProfile> USER_PROFILE_LOADER = new UserProfileLoader();

	/** 平台用户信息加载器 */
	private static final DataLoader<AutoAuth.AutoAuthData> PLATFORM_USER_PROFILE_LOADER = new PlatformUserProfileLoader();

	private static final DataLoader<TaskIdList> TASK_LOADER = new TaskLoader();

	private static final DataLoader<List<Message>> MESSAGE_LOADER = new MessageLoader();

	private static final CommentLoader COMMENT_LOADER = new CommentLoader();

	private static final DataLoader<List<Notification>> NOTIFICATION_LOADER = new NotificationLoader();

	/**
	 * The five CustomUILoader fields are reachable only through getCustomUILoader, keyed by
	 * DataType.
	 */
	private static final CustomUILoader GAME_UI_LOADER = new GameUILoader();

	private static final CustomUILoader INDEX_UI_LOADER = new IndexUILoader();

	private static final CustomUILoader VIEW_PAGER_AD_LOADER = new ViewPagerAdLoader();

	private static final CustomUILoader DISCOVER_UI_LOADER = new DiscoverUILoader();

	private static final CustomUILoader APP_UI_LOADER = new AppUILoader();

	private static final DataLoader<List<Ad>> AD_LOADER = new AdLoader();

	/** 首頁廣告列表 */
	private static final DataLoader<List<HomeAd>> HOME_AD_LOADER = new HomeAdLoader();

	private static final DataLoader<String> SPALSH_LOADER = new SplashLoader();

	private static final DataLoader<ArrayList<DailyTask>> DAILY_TASK_LOADER = new DailyTaskLoader();

	private static final DataLoader<FinishedTasks> FINSHED_TASKS_LOADER = new FinishedTasksLoader();

	private static final DataLoader<List<Integer>> APK_LIKE_LOADER = new ApkLikeDataLoader();

	private static final DataLoader<NetInfo> NET_INFO_LOADER = new NetInfoLoader();

	private static final DataLoader<String> INDEX_TASK = new IndexTaskLoader();

	private static final DataLoader<String> INDEX_MODULE = new IndexModuleLoader();

	public static DataLoader<String> getIndexModuleLoader() {
		return INDEX_MODULE;
	}

	public static DataLoader<List<Integer>> getApkLikeLoader() {
		return APK_LIKE_LOADER;
	}

	public static DataLoader<List<Ad>> getAdLoader() {
		return AD_LOADER;
	}

	public static DataLoader<List<HomeAd>> getHomeAdLoader() {
		return HOME_AD_LOADER;
	}

	public static DataLoader<String> getSplashLoader() {
		return SPALSH_LOADER;
	}

	public static DataLoader<NetInfo> getNetInfoLoader() {
		return NET_INFO_LOADER;
	}

	public static DataLoader<UserProfile> getUserProfileLoader() {
		return USER_PROFILE_LOADER;
	}

	public static DataLoader<AutoAuth.AutoAuthData> getPlatformUserProfileLoader() {
		return PLATFORM_USER_PROFILE_LOADER;
	}

	public static DataLoader<TaskIdList> getTaskLoader() {
		return TASK_LOADER;
	}

	public static CommentLoader getCommentLoader() {
		return COMMENT_LOADER;
	}

	public static DataLoader<ArrayList<DailyTask>> getDailyTaskLoader() {
		return DAILY_TASK_LOADER;
	}

	public static DataLoader<FinishedTasks> getFinishedTasksLoader() {
		return FINSHED_TASKS_LOADER;
	}

	public static DataLoader<List<Message>> getMessageLoader() {
		return MESSAGE_LOADER;
	}

	public static DataLoader<List<Notification>> getNotificationLoader() {
		return NOTIFICATION_LOADER;
	}

	public static DataLoader<String> getIndexTaskLoader() {
		return INDEX_TASK;
	}

	/**
	 * Refreshes the app's own profile first, then also the platform profile when the app config's
	 * API type is anything other than 0. isForce is passed unchanged to both.
	 */
	public static void refreshUser(boolean isForce) {
		getUserProfileLoader().refresh(isForce);
		// 三方账号，获取平台用户最新信息
		if (Global.getAppConfig().getApiType() != 0) {
			getPlatformUserProfileLoader().refresh(isForce);
		}
	}

	/**
	 * Returns null for any DataType outside the five CUSTOM_UI cases, because the switch has no
	 * default, so callers must check the result. A null dataType makes the enum switch throw
	 * NullPointerException.
	 */
	public static CustomUILoader getCustomUILoader(DataType dataType) {
		CustomUILoader loader = null;
		switch (dataType) {
		case CUSTOM_UI_INDEX:
			loader = INDEX_UI_LOADER;
			break;
		case CUSTOM_UI_GAME:
			loader = GAME_UI_LOADER;
			break;
		case CUSTOM_UI_DISCOVER:
			loader = DISCOVER_UI_LOADER;
			break;

		case CUSTOM_UI_APP:
			loader = APP_UI_LOADER;
			break;
		case CUSTOM_UI_VIEWPAGER_AD:
			loader = VIEW_PAGER_AD_LOADER;
			break;
		}
		return loader;
	}

	private DataLoaderMgr() {
	}

	/**
	 * Only USER_PROFILE, TASK and NET_INFO map to loaders; every other DataType yields null. The
	 * wildcard type drops the data type, so getData has to cast.
	 */
	private static DataLoader<?> getDataLoader(DataType dataType) {
		DataLoader<?> dataLoader = null;
		switch (dataType) {
		case USER_PROFILE:
			dataLoader = USER_PROFILE_LOADER;
			break;
		case TASK:
			dataLoader = TASK_LOADER;
			break;
		case NET_INFO:
			dataLoader = NET_INFO_LOADER;
			break;
		}
		return dataLoader;
	}

	public static void notifyChange(DataType dataType) {
		DataLoader<?> dataLoader = getDataLoader(dataType);
		// Precondition: dataType must be one of the three that getDataLoader maps. For any other
		// value, refresh is called on null and throws NullPointerException, because, unlike
		// refreshAll, this method does not check.
		dataLoader.refresh();
	}

	/**
	 * The classType argument only fixes T and its value is never read. The cast is unchecked, so a
	 * T that differs from the loader's real type fails later with ClassCastException, where the
	 * result is used. For example, getData(DataType.TASK, someTaskIdList) returns TaskLoader's
	 * TaskIdList. The same precondition as notifyChange applies.
	 */
	public static <T> T getData(DataType dataType, T classType) {
		DataLoader<?> dataLoader = getDataLoader(dataType);
		return (T) dataLoader.getData();
	}

	/**
	 * Walks every DataType but refreshes only the ones getDataLoader maps. Only the user profile,
	 * task and net info loaders refresh here; the ad, UI, message and other loaders are left
	 * alone.
	 */
	public static void refreshAll() {
		for (DataType dataType : DataType.values()) {
			DataLoader<?> dataLoader = getDataLoader(dataType);
			// 只有部分数据类型有对应的加载器
			if (dataLoader != null) {
				dataLoader.refresh();
			}
		}
	}
}
