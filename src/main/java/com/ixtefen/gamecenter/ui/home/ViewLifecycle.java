/*
 * A contract for home tabs that need a callback when they are chosen.
 */
package com.ixtefen.gamecenter.ui.home;

/** A tab of home that is told when the user picks it. */
interface ViewLifecycle {
    void onTabSelected();
}
