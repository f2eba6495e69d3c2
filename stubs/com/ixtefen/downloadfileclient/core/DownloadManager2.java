package com.ixtefen.downloadfileclient.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the task list of the maker's download client library (not served): the tasks by
 * address, while the app runs.
 */
public final class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void saveTask(DownloadTask task) {
        tasks.put(task.url, task);
    }

    public synchronized void removeTask(DownloadTask task) {
        tasks.remove(task.url);
    }

    public synchronized List<DownloadTask> getTasks() {
        return new ArrayList<DownloadTask>(tasks.values());
    }
}
