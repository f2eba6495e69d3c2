/*
 * Hides the check-mark bar only when its slide-out ends, so it stays visible while sliding away;
 * an absent layout is skipped.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sliding the check mark bar out.
 */
final class SlideOutBottomListener implements Animation.AnimationListener {
    private final BBGalleryAlbumMultipleSelectView view;

    SlideOutBottomListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.previewLayout != null) {
            view.previewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
