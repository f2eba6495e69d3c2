package com.ixtefen.gamecenter.task;

/**
 * Runs the queued tasks one after another on the background executor.
 */
public final class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public void add(Runnable task) {
        BackgroundExecutor.getInstance().execute(task);
    }
}
