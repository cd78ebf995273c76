package io.cynoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import io.cynoto.app.AppState;
import io.cynoto.dao.DaoManager;
import io.cynoto.manager.StatisticalManager;
import io.cynoto.message.ServiceCommand;
import io.cynoto.message.StatisAction;
import io.cynoto.model.TaskReport;
import io.cynoto.report.EventReporter;
import io.cynoto.service.aidl.IService;
import io.cynoto.service.aidl.IServiceCallback;
import io.cynoto.service.job.ServiceJob;
import io.cynoto.task.EventKind;
import io.cynoto.task.RecordType;
import io.cynoto.util.DateUtils;
import io.cynoto.util.LogUtils;

import java.util.Map;

/**
 * The background "online" service: runs the job loop (heartbeat, statistics, push messages, ChinaNet keep-alive and
 * logout, uninstall scan, app capture, app list upload) and takes the app's commands (ServiceCommand) through
 * IService; it pushes events back through the registered IServiceCallback.
 */
public class CynoToService extends Service {

    private JobLoopThread loopThread;
    private FloatViewService floatView;

    private final IService.Stub binder = new IService.Stub() {
        @Override
        public void dispatcherEvent(int eventId, Map data) {
            handleCommand(ServiceCommand.fromCode(eventId), data);
        }

        @Override
        public void registerCallback(IServiceCallback callback) {
            ServiceGlobal.setCallback(callback);
        }

        @Override
        public void unregisterCallback(IServiceCallback callback) {
            IServiceCallback current = ServiceGlobal.getCallback();
            if (current != null && callback != null && current.asBinder() == callback.asBinder()) {
                ServiceGlobal.setCallback(null);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceGlobal.setLoggedIn(AppState.isLoggedIn());
        floatView = new FloatViewService(this);
        loopThread = new JobLoopThread(floatView, new Handler(Looper.getMainLooper()));
        loopThread.setExitListener(new ThreadExitListener() {
            @Override
            public void onExit(Thread thread) {
                LogUtils.logError("CynoToService job loop ended");
            }
        });
        loopThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        loopThread.requestStop();
        floatView.removeView();
        ServiceGlobal.setCallback(null);
        super.onDestroy();
    }

    private void trigger(Class<? extends ServiceJob> type) {
        for (ServiceJob job : loopThread.jobs) {
            if (type.isInstance(job)) {
                job.trigger();
            }
        }
    }

    void handleCommand(ServiceCommand command, Map data) {
        if (command == null) {
            return;
        }
        switch (command) {
        case LOGIN:
            ServiceGlobal.setLoggedIn(true);
            trigger(ServiceJob.class);
            break;
        case LOGOUT:
            ServiceGlobal.setLoggedIn(false);
            break;
        case SCAN_UNINSTALL:
            trigger(io.cynoto.service.job.ScanUninstallJob.class);
            break;
        case GET_PUSH_MESSAGE:
            trigger(io.cynoto.service.job.PushMessageJob.class);
            break;
        case STATISTICAL: {
            Object type = data == null ? null : data.get("type");
            StatisAction action = type instanceof Number ? StatisAction.fromCode(((Number) type).intValue()) : null;
            if (action != null) {
                StatisticalManager.instance.addStatis(action, String.valueOf(data.get("val")));
            }
            break;
        }
        case UPDATE_UNREAD_MSG_COUNT:
            floatView.setUnreadCount(intOf(data, "msgCount") + intOf(data, "ntfCount"));
            break;
        case NON_NEW_MESSAGE:
            floatView.setUnreadCount(0);
            break;
        case HIDE_SHOW_FLOAT_VIEW:
            floatView.setHidden(data != null && Boolean.TRUE.equals(data.get("hideFloatView")));
            break;
        case CYNOTO_IS_ADMITED:
            ServiceGlobal.setCynotoAdmited(data != null && Boolean.TRUE.equals(data.get("cynotoAdmited")));
            trigger(io.cynoto.service.job.HeartbeatJob.class);
            break;
        case UPLOAD_APPTASK_TIMINGINFO: {
            // the phase's recorded run time (minutes, as its time counts) goes out as an ACTIVE task report
            TaskReport report = new TaskReport();
            report.setAction(RecordType.ACTIVE);
            report.setCreateTime(DateUtils.getCurrentTime());
            report.setOpTime(System.currentTimeMillis());
            report.setTaskId(intOf(data, "taskId"));
            report.setStatus(EventKind.NEW);
            report.setPackageName((String) data.get("packName"));
            report.setData(String.valueOf(DaoManager.getTimingInfoDao().sumRuntimeForPhase(report.getTaskId(), intOf(data, "index"))));
            DaoManager.getDeviceInfoDao().save(report);
            EventReporter.getInstance().report(report);
            break;
        }
        }
    }

    private static int intOf(Map data, String key) {
        Object value = data == null ? null : data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
