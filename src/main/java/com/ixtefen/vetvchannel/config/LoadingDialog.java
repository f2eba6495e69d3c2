/*
 * Keeps at most one progress dialog for the whole app in a static field. show always dismisses the
 * current dialog first, then opens a new one; dismiss closes it and clears the field, so a second
 * call does nothing.
 */
package com.ixtefen.vetvchannel.config;

import android.app.Activity;
import android.content.Context;

/**
 * The one progress dialog of the VeTV requests that ask for one.
 */
public final class LoadingDialog {
    private static com.ixtefen.gamecenter.ui.control.LoadingDialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context, String message) {
        dismiss();
        // Any other kind of context shows no dialog at all, though the old one is still dismissed.
        if (context instanceof Activity) {
            dialog = new com.ixtefen.gamecenter.ui.control.LoadingDialog();
            dialog.attach((Activity) context);
            dialog.show(message, true);
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
