/*
 * A callable run on a worker thread that downloads the lucky configuration's background picture
 * with Picasso.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.graphics.Bitmap;

import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Loads the magic spin's background picture of the game's configuration, off the main thread. */
final class ConfigLoader implements Callable<Bitmap> {
    private final GGGameMagicSpinFragment fragment;

    ConfigLoader(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap call() {
        try {
            // Picasso's get() blocks until the image is ready, so this must not run on the main
            // thread.
            return Picasso.with(fragment.getContext()).load(fragment.luckyConfig.background).get();
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
            // Null tells the continuation that the load failed, and the background is then left
            // alone.
            return null;
        }
    }
}
