package io.cynoto.service.job;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppStatis;
import io.cynoto.manager.StatisticalManager;
import io.cynoto.manager.TaskManager;

import java.util.List;

/**
 * Watches which other app is in the foreground: when it changes, the run of the previous one is closed and added
 * to the statistics (StatisticalManager.addAppStatis); a task's app has its run so far recorded in the task's timing
 * rows on each round (TaskManager.recordRunTime). Both on the service's handler thread.
 */
public class ActivityCaptureJob extends ServiceJob {

    private final Handler handler;
    private AppStatis current;

    public ActivityCaptureJob(Handler handler) {
        super(5 * 1000L);
        this.handler = handler;
    }

    @Override
    protected void run() {
        Context context = AppState.getGlobalContext();
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        String foreground = null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && p.pkgList != null && p.pkgList.length > 0
                        && !context.getPackageName().equals(p.pkgList[0])) {
                    foreground = p.pkgList[0];
                    break;
                }
            }
        }
        final AppStatis last = current;
        if (last == null || !last.getPackageName().equals(foreground)) {
            current = foreground == null ? null : new AppStatis(foreground);
        }
        if (last != null) {
            last.stop();
            final boolean finished = last != current;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (finished) {
                        StatisticalManager.instance.addAppStatis(last);
                    }
                    TaskManager.instance.recordRunTime(last);
                }
            });
        }
    }
}
