/*
 * Shared failure check that the continuations in this package run before they read a task's
 * result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.logging.core.Logger;

import bolts.Task;

/**
 * The failure path of the comment screens' background calls: logged and told to the user.
 */
final class CommentTasks {
    private CommentTasks() {
    }

    /**
     * Returns true after logging and showing the error when the task faulted. Returns false
     * otherwise, and the caller then handles success.
     */
    static boolean failed(Task<?> task) {
        if (task.isFaulted()) {
            Logger.error(task.getError());
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_comment_failed);
            return true;
        }
        return false;
    }
}
