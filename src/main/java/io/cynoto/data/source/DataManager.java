/*
 * Holds one static instance of each data loader for the whole app and hands them out through
 * static getters, so every caller shares the same caches and in-memory lists. All instances are
 * built when the class is first initialised. Most are exposed as DataSource types; the comment
 * loader and the custom UI loaders keep their concrete types so callers can reach their extra
 * methods. refreshUserData ties two sources together: it refreshes the user profile and, depending
 * on the app config, the auto-auth data.
 */
package io.cynoto.data.source;

import io.cynoto.app.AppState;
import io.cynoto.bean.Ad;
import io.cynoto.bean.AutoAuth.AutoAuthData;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.HomeAd;
import io.cynoto.bean.Message;
import io.cynoto.bean.NetInfo;
import io.cynoto.bean.Notification;
import io.cynoto.bean.TaskIdList;
import io.cynoto.bean.UserProfile;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.constant.CacheKey;
import io.cynoto.data.loader.AdLoader;
import io.cynoto.data.loader.CommentLoader;
import io.cynoto.data.loader.DailyTaskLoader;
import io.cynoto.data.loader.FinishedTasksLoader;
import io.cynoto.data.loader.HomeAdLoader;
import io.cynoto.data.loader.MessageLoader;
import io.cynoto.data.loader.NetInfoLoader;
import io.cynoto.data.loader.NotificationLoader;
import io.cynoto.data.loader.PlatformUserLoader;
import io.cynoto.data.loader.SplashLoader;
import io.cynoto.data.loader.TaskIdListLoader;
import io.cynoto.data.loader.UserProfileLoader;
import io.cynoto.data.loader.ui.CustomUiLoader;
import io.cynoto.data.loader.ui.FindUiLoader;
import io.cynoto.data.loader.ui.GameUiLoader;
import io.cynoto.data.loader.ui.HpUiLoader;
import io.cynoto.data.loader.ui.IndexTasksLoader;
import io.cynoto.data.loader.ui.IndexUiLoader;
import io.cynoto.data.loader.ui.SoftUiLoader;
import io.cynoto.viewbuilder.IndexModuleLoader;
import io.cynoto.viewbuilder.TaskHeadLoader;
import io.cynoto.viewbuilder.TaskPackLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理应用里面所有的DataSource
 * 
 */

public class DataManager {
    /**
     * Static final, so each getter returns this one instance for the lifetime of the process.
     */
    private static final DataSource<UserProfile> userProfileSource = new UserProfileLoader();
    private static final DataSource<AutoAuthData> autoAuthSource = new PlatformUserLoader();
    private static final DataSource<TaskIdList> taskIdListSource = new TaskIdListLoader();
    private static final DataSource<List<Message>> messagesSource = new MessageLoader();
    /**
     * Typed as CommentLoader rather than DataSource so callers can use loadComments and
     * setDirection, which the interface lacks.
     */
    private static final CommentLoader commentSource = new CommentLoader();
    private static final DataSource<List<Notification>> notificationsSource = new NotificationLoader();
    /**
     * The five custom UI loaders are reachable only through getCustomUiStrategy, keyed by
     * CacheKey.
     */
    private static final CustomUiLoader gameUiStrategy = new GameUiLoader();
    private static final CustomUiLoader indexUiStrategy = new IndexUiLoader();
    private static final CustomUiLoader viewPagerAdUiStrategy = new HpUiLoader();
    private static final CustomUiLoader discoverUiStrategy = new FindUiLoader();
    private static final CustomUiLoader appUiStrategy = new SoftUiLoader();
    private static final DataSource<List<Ad>> adListSource = new AdLoader();
    private static final DataSource<List<HomeAd>> homeAdListSource = new HomeAdLoader();
    private static final DataSource<String> splashSource = new SplashLoader();
    private static final DataSource<ArrayList<DailyTask>> dailyTasksSource = new DailyTaskLoader();
    private static final DataSource<FinishedTasks> finishedTasksSource = new FinishedTasksLoader();
    /**
     * Holds no data itself; its getData reads the pending ids kept in AppState.
     */
    private static final DataSource<List<Integer>> likeApkIdsSource = new LikeApkIdsSource();
    private static final DataSource<NetInfo> netInfoSource = new NetInfoLoader();
    /**
     * Exposed through getStringConfigSource.
     */
    private static final DataSource<String> stringConfigSource = new IndexTasksLoader();
    private static final DataSource<String> indexModuleSource = new IndexModuleLoader();
    private static final DataSource<String> taskHeadSource = new TaskHeadLoader();
    private static final DataSource<String> taskPackSource = new TaskPackLoader();

    /**
     * Maps each custom-UI cache key to its shared loader. Any other key yields null, and a null
     * key throws NullPointerException from the enum switch.
     */
    public static CustomUiLoader getCustomUiStrategy(CacheKey cacheKey) {
        CustomUiLoader result = null;
        switch (cacheKey) {
            case CUSTOM_UI_INDEX:
                result = indexUiStrategy;
                break;
            case CUSTOM_UI_GAME:
                result = gameUiStrategy;
                break;
            case CUSTOM_UI_DISCOVER:
                result = discoverUiStrategy;
                break;
            case CUSTOM_UI_APP:
                result = appUiStrategy;
                break;
            case CUSTOM_UI_VIEWPAGER_AD:
                result = viewPagerAdUiStrategy;
                break;
        }
        return result;
    }
    
    public static DataSource<String> getTaskHeadSource() {
		return taskHeadSource;
	}

    /**
     * 刷新cookie和用户信息等相关数据
     * 
     * @param forceNetWork
     */
    public static void refreshUserData(boolean forceNetWork) {
        // Uses the boolean overload, so without forceNetWork the profile is fetched only when its
        // cache reports expiry.
        getUserProfileSource().refresh(forceNetWork);
        // Auto-auth data is refreshed only when the configured API type is non-zero; with 0, only
        // the profile is refreshed.
        if (AppState.getAppConfig().getApiType() != 0) {
            getAutoAuthSource().refresh(forceNetWork);
        }
    }
    
    public static DataSource<String> getIndexModuleSource() {
		return indexModuleSource;
	}

    public static DataSource<List<Integer>> getLikeApkIdsSource() {
        return likeApkIdsSource;
    }

    public static DataSource<List<Ad>> getAdListSource() {
        return adListSource;
    }

    public static DataSource<List<HomeAd>> getHomeAdListSource() {
        return homeAdListSource;
    }

    public static DataSource<String> getSplashSource() {
        return splashSource;
    }

    public static DataSource<NetInfo> getNetInfoSource() {
        return netInfoSource;
    }

    public static DataSource<UserProfile> getUserProfileSource() {
        return userProfileSource;
    }

    public static DataSource<AutoAuthData> getAutoAuthSource() {
        return autoAuthSource;
    }

    public static DataSource<TaskIdList> getTaskIdListSource() {
        return taskIdListSource;
    }

    /**
     * All callers receive the same list-holding loader, so comment pages from different screens
     * share one list and one resource id.
     */
    public static CommentLoader getCommentSource() {
        return commentSource;
    }

    public static DataSource<ArrayList<DailyTask>> getDailyTasksSource() {
        return dailyTasksSource;
    }

    public static DataSource<FinishedTasks> getFinishedTasksSource() {
        return finishedTasksSource;
    }

    public static DataSource<List<Message>> getMessagesSource() {
        return messagesSource;
    }

    public static DataSource<List<Notification>> getNotificationsSource() {
        return notificationsSource;
    }
    
    public static DataSource<String> getStringConfigSource() {
		return stringConfigSource;
	}

}
