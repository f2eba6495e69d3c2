/*
 * Lets the Go key on the keyboard submit the password form through the same path as the submit
 * button.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Go key on the repeated password submits the form.
 */
final class NewPasswordEditorListener implements TextView.OnEditorActionListener {
    private final GGPasswordActivity$GGPasswordView view;

    NewPasswordEditorListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        SubmitClickListener.submit(view);
        // Returning true consumes the Go action. Any other action returns false and falls through
        // to default handling.
        return true;
    }
}
