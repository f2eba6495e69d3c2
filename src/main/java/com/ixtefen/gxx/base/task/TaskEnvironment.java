/*
 * Holds what a task gets: the app context, a FileStore rooted at the app's cache folder, and its
 * own NetworkServices.
 */
package com.ixtefen.gxx.base.task;

import com.ixtefen.gxx.base.AppContext;
import com.ixtefen.gxx.base.network.http.NetworkServices;

/**
 * What a task works with: the app, its folders and its network services.
 */
public class TaskEnvironment {
    public final AppContext appContext;
    public final FileStore fileStore;
    /**
     * One per environment; services from it are still new on each getService call.
     */
    public final NetworkServices network = new NetworkServices();

    public TaskEnvironment(AppContext appContext) {
        this.appContext = appContext;
        this.fileStore = new FileStore(appContext.getCacheDir());
    }
}
