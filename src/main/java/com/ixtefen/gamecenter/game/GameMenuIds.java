/*
 * Re-exports the one menu resource id from R.menu as a constant, in a class that cannot be
 * instantiated.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The menus of the game screens, under the names they use (R.menu). */
public final class GameMenuIds {
    public static final int option_gallery = R.menu.option_gallery;

    private GameMenuIds() {
    }
}
