/*
 * Receives the bus event for the outcome of setting a new password. It compares the payload
 * against ErrorEvent constants to choose the feedback shown to the user.
 */
package com.ixtefen.gamecenter.ui.settings;

import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;

/**
 * The server's answer to the new password: on success the screen says so and closes; otherwise it
 * stays with the error shown.
 */
final class PasswordFinishedListener implements EventListener {
    private final GGPasswordActivity$GGPasswordView view;

    PasswordFinishedListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // The loading indicator shown at submit is always dismissed, whatever the outcome.
        view.dismissLoading();
        if (ErrorEvent.SUCCESS.equals(data)) {
            ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_password_set);
            view.finishActivity();
        } else if (ErrorEvent.NETWORK_ERROR.equals(data)) {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
        } else {
            // Any payload other than SUCCESS or NETWORK_ERROR shows the generic failure message.
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_toast_fail);
        }
    }
}
