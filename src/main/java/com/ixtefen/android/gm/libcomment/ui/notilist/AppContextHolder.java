/*
 * get returns null until init runs. The field is volatile, so a value set on one thread is seen by
 * the others.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.content.Context;

/**
 * The application context that the library's list views hand on, for texts built off the UI.
 */
public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    /**
     * Pass the application context, not an activity, since it stays in a static field.
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
