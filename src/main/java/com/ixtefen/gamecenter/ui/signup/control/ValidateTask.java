/*
 * Each scheduled check is one ValidateTask holding the text it was made for. The field's
 * validateTask points at the newest task, and only that one may deliver.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on the background executor once the typing has paused, and hands the text to the field's
 * listener on the main thread, unless the field has moved on to other text since.
 */
final class ValidateTask implements Runnable {
    private final GGValidatorView view;
    private final String content;

    ValidateTask(GGValidatorView view, String content) {
        this.view = view;
        this.content = content;
    }

    @Override
    public void run() {
        // The field's state is only read and changed on the main thread, so the comparison and the
        // delivery are posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A stale task delivers nothing: newer typing has replaced validateTask, or the
                // text no longer matches. Clearing validateTask first marks this check as done.
                if (view.validateTask == ValidateTask.this && content.equals(view.editText.getText().toString())) {
                    view.validateTask = null;
                    GGValidatorView.updateContent(view, content);
                }
            }
        });
    }
}
