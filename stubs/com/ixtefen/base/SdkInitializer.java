package com.ixtefen.base;

import android.content.Context;

/**
 * Stands for the maker's SDK start-up (not served): its SDK needs only the application context,
 * which it keeps.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context applicationContext) {
        ContextHolder.init(applicationContext);
    }
}
