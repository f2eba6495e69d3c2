/*
 * Gives the badge and title view ids from R.id under one holder that is never instantiated.
 */
package com.ixtefen.gamecenter.resources;

import com.ixtefen.gamecenter.R;

/** The view ids that the code reads under this holder's name: the same values as R.id. */
public final class IdRes {
    public static final int badge = R.id.badge;
    public static final int title = R.id.title;

    private IdRes() {
    }
}
