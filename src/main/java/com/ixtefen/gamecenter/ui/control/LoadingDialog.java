/*
 * attach must come before show. Repeated show calls then reuse one dialog until dismiss drops it,
 * and the next show builds a new one.
 */
package com.ixtefen.gamecenter.ui.control;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress dialog that a screen shows while it waits.
 */
public class LoadingDialog {
    private Activity activity;
    private ProgressDialog dialog;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void show(String message, boolean cancelable) {
        // Nothing is shown before attach, or while the activity is finishing and its window is
        // going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
