/*
 * IntentService base that handles each intent on its worker thread and gives subclasses the shared
 * JobManager.
 */
package com.ixtefen.gxx.base;

import android.app.IntentService;

/**
 * Base of the gxx intent services: an IntentService with the jobs' queue.
 */
public abstract class BaseIntentService extends IntentService {
    protected final JobManager jobManager = JobManager.getInstance();

    public BaseIntentService(String name) {
        super(name);
    }
}
