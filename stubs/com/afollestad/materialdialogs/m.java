package com.afollestad.materialdialogs;

import android.content.Context;

/**
 * Stand-in for material-dialogs' {@code MaterialDialog.Builder} under its obfuscated name {@code m}
 * (the app was built against a 0.8-era build), kept only for the splash's warning to an
 * unofficial copy, which is part of the app's licence check and stays as written. It is the served
 * 0.9.6.0 Builder, and each member hands on to the Builder method named beside it.
 */
public class m extends MaterialDialog.Builder {
    public m(Context context) {
        super(context);
    }

    /** title */
    public m a(int titleRes) {
        title(titleRes);
        return this;
    }

    /** titleColor */
    public m b(int color) {
        titleColor(color);
        return this;
    }

    /** iconRes */
    public m d(int iconRes) {
        iconRes(iconRes);
        return this;
    }

    /** content */
    public m e(int contentRes) {
        content(contentRes);
        return this;
    }

    /** cancelable */
    public m a(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    /** callback */
    public m a(MaterialDialog.ButtonCallback callback) {
        callback(callback);
        return this;
    }

    /** show */
    public MaterialDialog c() {
        return show();
    }
}
