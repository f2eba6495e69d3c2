/*
 * An immutable message, set once by the constructor, naming a package and whether it was installed
 * or removed.
 */
package com.ixtefen.gamecenter.game.event;

/** A game's package was installed (state 1) or removed (0) ("package_changed"). */
public class PackageEvent {
    public final String packageName;
    public final int state;

    public PackageEvent(String packageName, int state) {
        this.packageName = packageName;
        this.state = state;
    }
}
