/*
 * Lets a view reach its hosting activity and close it.
 */
package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;

/**
 * A view that knows the screen it is shown in.
 */
public interface ViewLifecycle {
    Activity getActivity();

    void finishActivity();
}
