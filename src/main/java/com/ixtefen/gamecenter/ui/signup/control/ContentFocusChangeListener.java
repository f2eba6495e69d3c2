/*
 * Runs a pending validation at once when focus leaves the field, handing the text to the field
 * through GGValidatorView.updateContent.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.view.View;

/**
 * Leaving the field validates its text at once instead of after the delay, unless that text was
 * already handed over.
 */
final class ContentFocusChangeListener implements View.OnFocusChangeListener {
    private final GGValidatorView view;

    ContentFocusChangeListener(GGValidatorView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String text = view.editText.getText().toString();
        // All three must hold: a check is pending, the text is not blank, and it differs from
        // view.content. Clearing validateTask before updateContent means a ValidateTask that
        // arrives late fails its identity check and does not deliver the same text twice.
        if (view.validateTask != null && text.trim().length() > 0 && !text.equals(view.content)) {
            view.cancelValidate();
            view.validateTask = null;
            GGValidatorView.updateContent(view, text);
        }
    }
}
