/*
 * A main-thread continuation after the background image load; it sets the loaded picture as the
 * wheel layout's background.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bolts.Continuation;
import bolts.Task;

/** Shows the loaded background behind the wheel. */
final class ConfigCallback implements Continuation<Bitmap, Void> {
    private final GGGameMagicSpinFragment fragment;

    ConfigCallback(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<Bitmap> task) {
        Bitmap background = task.getResult();
        // A failed load yields null, and the fragment's view may be gone by now; in either case
        // the background stays unchanged.
        if (background != null && fragment.getView() != null) {
            fragment.wheelLayout.setBackground(new BitmapDrawable(fragment.getResources(), background));
        }
        return null;
    }
}
