/*
 * Helpers around InputMethodManager. One hides the keyboard for a view's window. The other asks
 * whether the input method is taking text, using the app context from AppRegistry.
 */
package com.ixtefen.gxx.commons.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * The soft keyboard.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the keyboard that the view's window shows. */
    public static void hideKeyboard(View view) {
        // A null view is a no-op.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the keyboard is up for a view of the app (the input method is taking its text). */
    public static boolean isKeyboardShown() {
        InputMethodManager manager = (InputMethodManager) AppRegistry.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is missing, this reads as the keyboard not shown.
        return manager != null && manager.isAcceptingText();
    }
}
