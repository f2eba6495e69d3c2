package com.ixtefen.base;

import android.content.Context;

/**
 * Stands for the maker's base library's context holder (not served): keeps the application
 * context for the library's code.
 */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }
}
