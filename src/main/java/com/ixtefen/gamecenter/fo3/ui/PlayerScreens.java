/*
 * Builds the intents for the player detail and comparison screens, with the extras "spid",
 * "vs_type" and "spid_list" that those screens read.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the player screens with the extras they read.
 */
final class PlayerScreens {
    /** vs_type: the candidates are the given list. */
    static final int VS_LIST = 0;
    /** vs_type: the candidates are the watch list. */
    static final int VS_FAVORITES = 1;

    private PlayerScreens() {
    }

    static void openDetail(Context context, int spid) {
        context.startActivity(new Intent(context, FIFAPlayerDetailActivity.class).putExtra("spid", spid));
    }

    static void openCompare(Context context, int spid, int vsType, List<Integer> candidates) {
        Intent intent = new Intent(context, FIFAPlayerCompareActivity.class).putExtra("spid", spid)
                .putExtra("vs_type", vsType);
        // A null list leaves "spid_list" out entirely. Any other list is copied into a new
        // ArrayList, the type putIntegerArrayListExtra takes, so later changes to the caller's
        // list don't reach the intent.
        if (candidates != null) {
            intent.putIntegerArrayListExtra("spid_list", new ArrayList<>(candidates));
        }
        context.startActivity(intent);
    }
}
