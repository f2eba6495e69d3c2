/*
 * Hosts the FO3 home as a screen's content: it is shown when the view is created and hidden when
 * it is destroyed, and resume and pause change nothing.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.app.Activity;
import android.content.Context;

import com.ixtefen.gamecenter.ui.base.ViewEvents;

/**
 * The FO3 home as the content of its own screen: shown while the screen lives.
 */
final class FIFAContentView extends FIFAView implements ViewEvents {
    FIFAContentView(Context context, Activity activity) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        show();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
        hide();
    }
}
