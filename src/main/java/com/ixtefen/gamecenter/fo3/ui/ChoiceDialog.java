/*
 * Builds the single-choice AlertDialogs that the FO3 screens use as pickers. show turns a list of
 * labels into a titled dialog and forwards the tapped index. pickNumber wraps show to offer
 * numbered rows and turns the index into a 1-based number.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The FO3 screens' pickers: a titled list; choosing an item closes it and tells the callback.
 */
final class ChoiceDialog {
    interface Callback {
        void onChoice(int which);
    }

    private ChoiceDialog() {
    }

    /**
     * Returns the dialog already shown. Tapping a row dismisses it, as AlertDialog item lists do,
     * and the callback gets the 0-based index into items.
     */
    static AlertDialog show(Context context, CharSequence title, List<? extends CharSequence> items,
            final Callback callback) {
        return new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onChoice(which);
                    }
                }).show();
    }

    /** Numbers 1 to count, each shown after the label ("Grade 1", ...); the callback gets the number. */
    static AlertDialog pickNumber(Context context, String label, int count, final Callback callback) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            items.add(label + " " + i);
        }
        return show(context, label, items, new Callback() {
            @Override
            public void onChoice(int which) {
                // With a count of 5, tapping the third row gives which 2, so the callback receives
                // 3; a count of 0 or less gives an empty list.
                callback.onChoice(which + 1);
            }
        });
    }
}
