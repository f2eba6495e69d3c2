package com.ixtefen.gamecenter.ui.portal;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Loads a portal tab's icon and its selected icon (either may be missing), off the main thread. */
final class TabIconLoader implements Callable<Drawable[]> {
    private final GGPortalTabItemView view;
    private final String icon;
    private final String highlight;

    TabIconLoader(GGPortalTabItemView view, String icon, String highlight) {
        this.view = view;
        this.icon = icon;
        this.highlight = highlight;
    }

    @Override
    public Drawable[] call() {
        return new Drawable[] {load(icon), load(highlight)};
    }

    private Drawable load(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new BitmapDrawable(view.getResources(), Picasso.with(view.getContext()).load(url).get());
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }
}
