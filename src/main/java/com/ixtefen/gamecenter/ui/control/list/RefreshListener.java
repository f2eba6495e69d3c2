/*
 * One-method callback for the list's refresh gesture; it takes no arguments and returns nothing.
 */
package com.ixtefen.gamecenter.ui.control.list;

/**
 * Told when the list was pulled at its top and its loading header has shown.
 */
public interface RefreshListener {
    void onRefresh();
}
