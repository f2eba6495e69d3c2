/*
 * Every variant comes down to show(String), which posts the toast to a main-thread handler so
 * callers on any thread can report. The int variants turn the resource id into text on the
 * caller's thread first.
 */
package com.ixtefen.gamecenter.manager.notice;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * Shows errors and notices to the user as toasts, from any thread.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    /**
     * Bound to the main looper, so each posted toast runs on the UI thread in the order it was
     * posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void show(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppRegistry.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void show(int messageRes) {
        show(AppRegistry.getContext().getString(messageRes));
    }

    /**
     * Same as show(int); the error, toast, message, warning and report methods differ only in
     * name.
     */
    public void showError(int messageRes) {
        show(messageRes);
    }

    public void showToast(int messageRes) {
        show(messageRes);
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showWarning(String message) {
        show(message);
    }

    public void report(int messageRes) {
        show(messageRes);
    }

    public void report(String message) {
        show(message);
    }
}
