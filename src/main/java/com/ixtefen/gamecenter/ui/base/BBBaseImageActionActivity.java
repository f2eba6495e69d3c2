package com.ixtefen.gamecenter.ui.base;

import android.os.Bundle;

import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;

public class BBBaseImageActionActivity extends BBBaseActionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The registry is only resumed for authenticated sessions.
        if (isAuthenticated()) {
            ListenerRegistry.getInstance().resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The registry state is stored under "bundle_state" so onRestoreInstanceState can read it
        // back.
        outState.putBundle("bundle_state", ListenerRegistry.getInstance().saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Reads the bundle written in onSaveInstanceState; if the key is absent it passes null.
        ListenerRegistry.getInstance().restoreState(savedState.getBundle("bundle_state"));
    }
}
