/*
 * Event listener that shows a posted error through ErrorReporter. An Integer is treated as a
 * string resource id, and anything else is shown by its toString.
 */
package com.ixtefen.gamecenter.ui.base;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;

/**
 * Shows the errors posted under "error" (a message, or a string resource id) while the screen is
 * visible.
 */
final class ErrorListener implements EventListener {
    private final BBBaseActionActivity activity;

    ErrorListener(BBBaseActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        // Null data and a finishing activity are ignored, so nothing is shown once the screen
        // starts to close.
        if (activity.isFinishing() || data == null) {
            return;
        }
        if (data instanceof Integer) {
            ErrorReporter.getInstance().showError((Integer) data);
        } else {
            ErrorReporter.getInstance().show(data.toString());
        }
    }
}
