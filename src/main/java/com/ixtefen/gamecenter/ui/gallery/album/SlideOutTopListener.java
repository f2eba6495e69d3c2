/*
 * Hides the support action bar only when its slide-out ends, so it stays visible while it slides;
 * an absent activity or action bar is skipped.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.animation.Animation;

/**
 * Sliding the action bar out: the action bar hides at its end.
 */
final class SlideOutTopListener implements Animation.AnimationListener {
    private final BBGalleryAlbumMultipleSelectView view;

    SlideOutTopListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getActivity() != null && view.getActivity().getSupportActionBar() != null) {
            view.getActivity().getSupportActionBar().hide();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
