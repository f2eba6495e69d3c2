/*
 * Callback with one method that receives a page's integer state code.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

/**
 * Told of a VeTV page's state changes (1: a request failed, 6: data came).
 */
public interface ViewStateListener {
    void onStateChanged(int state);
}
