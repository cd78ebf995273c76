package io.cynoto.service.job;

import io.cynoto.service.ServiceGlobal;
import io.cynoto.service.strategy.ExecuteStrategy;

/**
 * One task of the service's job loop. execute() is called every round (about 2 s); the job runs when its interval
 * has passed or it was triggered, a user is logged in and every strategy allows it.
 */
public abstract class ServiceJob {

    private final long intervalMs;
    private final ExecuteStrategy[] strategies;
    private long lastRun;
    private volatile boolean triggered = true;

    protected ServiceJob(long intervalMs, ExecuteStrategy... strategies) {
        this.intervalMs = intervalMs;
        this.strategies = strategies;
    }

    public void trigger() {
        triggered = true;
    }

    public final void execute() {
        long now = System.currentTimeMillis();
        if (!ServiceGlobal.isLoggedIn() || (!triggered && now - lastRun < intervalMs)) {
            return;
        }
        for (ExecuteStrategy s : strategies) {
            if (!s.executable()) {
                return;
            }
        }
        triggered = false;
        lastRun = now;
        run();
    }

    protected abstract void run();
}
