/*
 * Builds three fixed initializer groups once at class load and hands them out by trigger: a
 * network connection maps to refresh actions, opening the app maps to cache-loading tasks, and
 * first launch maps to loading the app config. Each call returns the same shared instance, so
 * running a group again reruns the same task objects. Any other trigger value throws.
 */
package io.cynoto.init;

import io.cynoto.constant.GuideTrigger;
import io.cynoto.refresh.action.RefreshActionList;
import io.cynoto.refresh.action.RefreshAdsAction;
import io.cynoto.refresh.action.RefreshNetInfoAction;
import io.cynoto.refresh.action.RefreshTasksAction;
import io.cynoto.refresh.action.RefreshUserAction;
import io.cynoto.refresh.action.RefreshUserProfileAction;
import io.cynoto.refresh.action.RequestAppConfigAction;
import io.cynoto.refresh.action.RequestNetworkPrivilegeAction;
import io.cynoto.init.task.app.AppConfigInitializer;
import io.cynoto.init.task.app.AppInitializerGroup;
import io.cynoto.refresh.startup.CacheAppConfigTask;
import io.cynoto.refresh.startup.CacheNetInfoTask;
import io.cynoto.refresh.startup.CacheUserProfileTask;
import io.cynoto.refresh.startup.TaskList;

public class InitRegistry {

    private static final RefreshActionList commonGroup;
    private static final TaskList openAppGroup;
    private static final AppInitializerGroup firstTimeGroup;

    static {
        // Actions are registered in this order, and the group keeps them for every later
        // CONNECTED_NETWORK lookup.
        commonGroup = new RefreshActionList();
        commonGroup.addAction(new RefreshTasksAction());
        commonGroup.addAction(new RequestAppConfigAction());
        commonGroup.addAction(new RefreshUserAction());
        commonGroup.addAction(new RefreshNetInfoAction());
        commonGroup.addAction(new RefreshAdsAction());
        commonGroup.addAction(new RefreshUserProfileAction());
        commonGroup.addAction(new RequestNetworkPrivilegeAction());
    }

    static {
        openAppGroup = new TaskList();
        openAppGroup.addTask(new CacheUserProfileTask());
        openAppGroup.addTask(new CacheNetInfoTask());
        openAppGroup.addTask(new CacheAppConfigTask());
    }

    static {
    	// AppState.init executes this group on first launch, and its single initializer loads the
    	// bundled app config.
    	firstTimeGroup = new AppInitializerGroup();
    	firstTimeGroup.addInitializer(new AppConfigInitializer());
    }
    
    public static InitializerGroup<? extends Initializer> getGroup(GuideTrigger key) {
        InitializerGroup<? extends Initializer> group;

        // Switching on a null enum throws NullPointerException before any case is checked.
        switch (key) {
            case CONNECTED_NETWORK:
                group = commonGroup;
                break;
            case OPEN_APP:
                group = openAppGroup;
                break;
            case FIRST_TIME:
            	group = firstTimeGroup;
            	break;
            default:
                // Reached for any GuideTrigger value without a case above.
                throw new RuntimeException("错误的初始化类型");
        }

        return group;
    }
}
