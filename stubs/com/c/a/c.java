package com.c.a;

import android.app.Activity;

/**
 * Stand-in for SwipeBackHelper (com.jude swipebackhelper 3.x, not served) under its obfuscated
 * name {@code com.c.a.c}: b = onCreate, a = getCurrentPage, c = onPostCreate, d = onDestroy. It
 * takes the calls and adds no edge-swipe gesture, so such a screen closes with Back only.
 */
public final class c {
    /**
     * One shared page serves every activity, and its setters ignore their values.
     */
    private static final Page PAGE = new Page();

    private c() {
    }

    /** onCreate */
    public static void b(Activity activity) {
    }

    /** getCurrentPage */
    public static Page a(Activity activity) {
        return PAGE;
    }

    /** onPostCreate */
    public static void c(Activity activity) {
    }

    /** onDestroy */
    public static void d(Activity activity) {
    }

    /** SwipeBackPage: a(float) = setSwipeEdgePercent, b(float) = setSwipeSensitivity, a(int) = setScrimColor */
    public static final class Page {
        public Page a(float edgePercent) {
            return this;
        }

        public Page b(float sensitivity) {
            return this;
        }

        public Page a(int scrimColor) {
            return this;
        }
    }
}
