/*
 * One-method callback that receives the position of the newly selected tab.
 */
package com.ixtefen.gamecenter.ui.control.tab;

/**
 * Told when another tab is selected.
 */
public interface OnTabChangeListener {
    void onTabChanged(int position);
}
