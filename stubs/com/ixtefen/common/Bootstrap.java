package com.ixtefen.common;

/**
 * Stands for the maker's common library's bootstrap (not served): it has nothing to set up here.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
    }
}
