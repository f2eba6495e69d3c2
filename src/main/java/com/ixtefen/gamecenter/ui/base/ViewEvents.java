/*
 * Lifecycle callbacks a screen forwards to its content view.
 */
package com.ixtefen.gamecenter.ui.base;

/**
 * A screen's content view that follows its screen's lifecycle.
 */
public interface ViewEvents {
    void onViewCreated();

    void onResume();

    void onPause();

    void onDestroyView();
}
