package com.afollestad.materialdialogs;

import android.widget.TextView;

/**
 * Stand-in for material-dialogs' {@code MaterialDialog} under its obfuscated name {@code h}, the
 * dialog that {@link m} builds: the served 0.9.6.0 MaterialDialog with the one renamed member the
 * app calls.
 */
public class h extends MaterialDialog {
    protected h(MaterialDialog.Builder builder) {
        super(builder);
    }

    /** getContentView */
    public final TextView g() {
        return getContentView();
    }
}
