/*
 * Static holder of the allowed discover tab types and of a mutable map from home tab tags to
 * tab-bar positions, which starts empty.
 */
package com.ixtefen.gamecenter.app;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The kinds of discover tab this version shows: a web page, a category (gallery) page, a
 * collection and the FO3 game's home.
 */
public final class TabConfig {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> ALLOWED_TABS = Arrays.asList("WEB", "CATEGORY", "COLLECTION", "FIFA");
    /** Home's tabs by tag ("games", "discover", ...), with their index in the tab bar. */
    public static final Map<String, Integer> tabIndexes = new HashMap<String, Integer>();

    private TabConfig() {
    }
}
