/*
 * Continuation that ends a screenshot share: it dismisses loading and frees the bitmap. It then
 * either starts the chooser intent or logs the error and shows the share-failure message.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.logging.core.Logger;

import bolts.Continuation;
import bolts.Task;

/**
 * Opens the share chooser with the stored picture, or tells that sharing failed; returns whether
 * the chooser opened.
 */
class ShareScreenshotResult implements Continuation<Intent, Boolean> {
    final GGRemoteWebActivity activity;
    private final Bitmap bitmap;

    ShareScreenshotResult(GGRemoteWebActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Boolean then(Task<Intent> task) {
        activity.dismissLoading();
        // The bitmap is recycled in both outcomes, so it must not be drawn after this runs.
        bitmap.recycle();
        // A task that failed or produced no intent counts as a failure. The false result is what
        // CallbackScreenshotResult reports to the page.
        if (task.isFaulted() || task.getResult() == null) {
            Logger.error(task.getError());
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_facebook_share_fail);
            return false;
        }
        activity.startActivity(task.getResult());
        return true;
    }
}
