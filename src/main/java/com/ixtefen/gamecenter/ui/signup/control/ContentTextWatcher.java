/*
 * Only afterTextChanged does work. It compares the new text with view.content, the last text
 * handed over, and then does one of three things: drops the pending check, clears the field's
 * marks, or schedules a new check through GGValidatorView.scheduleValidation.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit makes the field not valid and restarts the delayed validation; an emptied field only
 * drops the pending one and its marks.
 */
final class ContentTextWatcher implements TextWatcher {
    private final GGValidatorView view;

    ContentTextWatcher(GGValidatorView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Text equal to view.content was already handed over, so only the pending check is dropped
        // and the valid state is left as it was.
        if (text.equals(view.content)) {
            view.cancelValidate();
            return;
        }
        view.setValidStatus(false);
        // Whitespace-only text counts as empty: the error and any compound drawable are removed,
        // and no check is scheduled.
        if (text.trim().length() == 0) {
            view.cancelValidate();
            view.inputLayout.setErrorEnabled(false);
            view.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Recording the blank text as content means typing the same blank text again stops at
            // the first test.
            view.content = text;
            return;
        }
        GGValidatorView.scheduleValidation(view, text);
    }
}
