/*
 * Keeps a switch and a boolean in AppState in step under one key.
 */
package com.ixtefen.gamecenter.ui.settings.notification;

import android.widget.CompoundButton;

import com.ixtefen.gamecenter.app.AppState;

/**
 * Keeps a switch of the notification settings in the app state under its key (on by default).
 */
final class PreferenceSwitch implements CompoundButton.OnCheckedChangeListener {
    private final String key;

    private PreferenceSwitch(String key) {
        this.key = key;
    }

    static void bind(CompoundButton button, String key) {
        // The switch is set before the listener is attached, so restoring it does not write the
        // value back.
        button.setChecked(AppState.getInstance().getBoolean(key, true));
        button.setOnCheckedChangeListener(new PreferenceSwitch(key));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppState.getInstance().putBoolean(key, checked);
    }
}
