/*
 * On the answer to the name change, the loading indicator is always dismissed. Success stores the
 * new name, announces it and closes the screen. Failure shows the error on the name field.
 */
package com.ixtefen.gamecenter.ui.settings;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;

/**
 * The server's answer to the new user name: on success the account signs in under it from now on,
 * the screens showing the name hear "change_name_finished", and the screen closes.
 */
final class UsernameSetListener implements EventListener {
    private final GGUserNameActivity$GGUserNameView view;

    UsernameSetListener(GGUserNameActivity$GGUserNameView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.dismissLoading();
        if (ErrorEvent.SUCCESS.equals(data)) {
            // The name is read from the field at the time of the answer. It is stored before the
            // event is posted, so listeners reading "account" see the new value.
            AppState.getInstance().putString("account", view.validator.getContent());
            EventBus.getInstance().post("change_name_finished", null);
            ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_username_set);
            view.finishActivity();
        } else {
            // Anything other than a network error is shown as the name being taken.
            view.validator.showError(ErrorEvent.NETWORK_ERROR.equals(data) ? R.string.com_ixtefen_gamecenter_network_error
                    : R.string.com_ixtefen_gamecenter_username_taken);
        }
    }
}
