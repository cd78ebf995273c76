package io.cynoto.service;

import android.os.Handler;

import io.cynoto.service.job.ActivityCaptureJob;
import io.cynoto.service.job.AppInfoUploadJob;
import io.cynoto.service.job.DafengLogout;
import io.cynoto.service.job.DafentHeartbeat;
import io.cynoto.service.job.HeartbeatJob;
import io.cynoto.service.job.HeartbeatStatisJob;
import io.cynoto.service.job.PushMessageJob;
import io.cynoto.service.job.ScanUninstallJob;
import io.cynoto.service.job.ServiceJob;
import io.cynoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台在线任务循环执行线程
 * @ClassName: JobLoopThread
 */
class JobLoopThread extends Thread {
    
    private volatile boolean stopped = false;
    private Handler handler;
    
    /**
     * Jobs run in insertion order on every round, and this thread runs them all. Only
     * ActivityCaptureJob gets the handler.
     */
    List<ServiceJob> jobs = new ArrayList<ServiceJob>();
    
    private FloatViewService floatView;
    
    private ThreadExitListener listener;
    
    /**
     * 依次执行的任务，在子线程里
     * @param floatView
     * @param handler 传给 ActivityCaptureJob 的 handler
     */
    JobLoopThread(FloatViewService floatView, Handler handler) {
        this.floatView = floatView;
        this.handler = handler;
        //依次执行的任务，在子线程里
        jobs.add(new HeartbeatJob());
        jobs.add(new HeartbeatStatisJob());
        jobs.add(new PushMessageJob());
        jobs.add(new DafentHeartbeat());
        jobs.add(new DafengLogout());
        jobs.add(new ScanUninstallJob());
        jobs.add(new ActivityCaptureJob(this.handler));
        jobs.add(new AppInfoUploadJob());
    }
    
    private void runJobs() {
        // stopped is volatile, so requestStop() from another thread is seen here. The loop ends
        // only after the current round, including its sleep.
        while (!stopped) {
            // If any job throws, the rest of that round and the 2-second sleep are skipped and the
            // next round starts at once. An interrupt during sleep is also caught, so only
            // requestStop() ends the loop.
            try {
                for (ServiceJob job : jobs) {
                    job.execute();
                }
                if (!floatView.isFloatViewSetToHiden()) {
                    floatView.detectIfNeedToUpdateUI();
                }
                Thread.sleep(2000);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }
    
    public void requestStop() {
        this.stopped = true;
    }
    
    public void setExitListener(ThreadExitListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            runJobs();
        } finally {
            // setExitListener() must be called before start(). onExit runs even when runJobs
            // throws.
            listener.onExit(this);
        }
    }

}
