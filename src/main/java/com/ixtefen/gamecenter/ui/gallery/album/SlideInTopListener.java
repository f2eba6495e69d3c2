/*
 * Shows the activity's support action bar when its slide-in starts, so the bar is visible while it
 * slides; without an activity or action bar nothing happens.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.animation.Animation;

/**
 * Sliding the action bar in: the action bar shows from its start.
 */
final class SlideInTopListener implements Animation.AnimationListener {
    private final BBGalleryAlbumMultipleSelectView view;

    SlideInTopListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (view.getActivity() != null && view.getActivity().getSupportActionBar() != null) {
            view.getActivity().getSupportActionBar().show();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
