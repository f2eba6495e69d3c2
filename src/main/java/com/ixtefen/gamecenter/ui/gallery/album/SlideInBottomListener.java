/*
 * Shows the check-mark bar when its slide-in starts, so it is visible for the whole animation; the
 * null check covers a layout that no longer exists.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sliding the check mark bar in.
 */
final class SlideInBottomListener implements Animation.AnimationListener {
    private final BBGalleryAlbumMultipleSelectView view;

    SlideInBottomListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (view.previewLayout != null) {
            view.previewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
