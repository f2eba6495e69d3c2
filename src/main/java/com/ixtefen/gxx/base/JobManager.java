/*
 * One shared queue that hands each added job to BackgroundExecutor's instance; how and when jobs
 * run is up to that executor.
 */
package com.ixtefen.gxx.base;

import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * The gxx jobs' queue: each job runs in turn on the app's background executor.
 */
public final class JobManager {
    private static final JobManager INSTANCE = new JobManager();

    private JobManager() {
    }

    public static JobManager getInstance() {
        return INSTANCE;
    }

    public void addJob(Runnable job) {
        BackgroundExecutor.getInstance().execute(job);
    }
}
