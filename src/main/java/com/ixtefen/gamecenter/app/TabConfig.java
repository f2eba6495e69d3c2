package com.ixtefen.gamecenter.app;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of discover tab this version shows: a web page, a category (gallery) page and a
 * collection.
 */
public final class TabConfig {
    public static final List<String> ALLOWED_TABS = Arrays.asList("WEB", "CATEGORY", "COLLECTION");

    private TabConfig() {
    }
}
