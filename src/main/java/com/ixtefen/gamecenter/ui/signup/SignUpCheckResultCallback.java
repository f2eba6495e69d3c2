/*
 * Receives the answers of CheckAvailabilityRequest for the e-mail form's fields. A field is marked
 * valid only when it still holds the text that was checked, and a taken value shows an error on
 * its field.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.util.Pair;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.account.CheckAvailabilityRequest;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gas.R;

/**
 * The server's answers whether the e-mail address, user name or phone number is free, each shown
 * on its field; an answer for text that the user has changed since is dropped.
 */
final class SignUpCheckResultCallback implements BannerDataListener<Pair<String, String>> {
    private final GGSignUpActivity$GGSignUpView view;

    SignUpCheckResultCallback(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void setData(Pair<String, String> free) {
        // free.first names the field and free.second the text checked for it; any first value
        // other than email or username is treated as the phone number.
        if ("email".equals(free.first)) {
            showValid(view.emailValidator, view.emailValidator.getContent(), free.second);
        } else if ("username".equals(free.first)) {
            showValid(view.usernameValidator, view.usernameValidator.getContent(), free.second);
        } else {
            // the number was checked with its calling code and without leading zeros
            showValid(view.phoneValidator, view.countryCodeView.getText().toString().replace("+", "")
                    + view.phoneValidator.getContent().replaceFirst("^0+", ""), free.second);
        }
    }

    /**
     * Shows valid only on an exact match, so an answer for older text changes nothing. For the
     * phone, "+84" and "0912" become "84912", which must equal the checked text. A free answer
     * never shows an error.
     */
    private static void showValid(GGValidatorView field, String typed, String checked) {
        if (typed.equals(checked)) {
            field.showValid();
        }
    }

    @Override
    public void onError(ErrorEvent error) {
        // Each taken error marks only its own field. Any other error, such as a failed request,
        // shows the network message and leaves the fields as they are.
        if (CheckAvailabilityRequest.EMAIL_TAKEN.equals(error)) {
            view.emailValidator.showError(R.string.com_ixtefen_gamecenter_label_email_taken);
        } else if (CheckAvailabilityRequest.USERNAME_TAKEN.equals(error)) {
            view.usernameValidator.showError(R.string.com_ixtefen_gamecenter_username_taken);
        } else if (CheckAvailabilityRequest.MOBILE_TAKEN.equals(error)) {
            view.phoneValidator.showError(R.string.com_ixtefen_gamecenter_label_phone_taken);
        } else {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
        }
    }
}
