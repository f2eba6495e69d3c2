/*
 * The form implements both methods: one judges the text it is handed, the other reacts when the
 * field flips between valid and not valid.
 */
package com.ixtefen.gamecenter.ui.signup.control;

/**
 * Checks a validator field's text and hears its valid state. onContentChanged gets the text once
 * the typing has paused (or the field lost focus), on the main thread; the listener answers with
 * the field's showValid or showError.
 */
public interface ValidateListener {
    void onContentChanged(String content);

    void onValidStatusChanged(boolean valid);
}
