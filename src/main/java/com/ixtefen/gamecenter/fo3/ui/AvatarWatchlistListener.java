/*
 * When the avatar_watchlist event arrives, animates the FIFA screen's shared avatar view from a
 * player header to the watch list tab.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * "avatar_watchlist" (data: the header of the player just added): the player's avatar flies from
 * the header to the watch list tab.
 */
final class AvatarWatchlistListener implements EventListener {
    private final FIFAView view;

    AvatarWatchlistListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // Accepts the header either bare or wrapped in a FullImageEvent's data; anything else is
        // ignored.
        Object payload = data instanceof FullImageEvent ? ((FullImageEvent) data).data : data;
        if (!(payload instanceof FIFAPlayerHeaderView)) {
            return;
        }
        FIFAPlayerHeaderView header = (FIFAPlayerHeaderView) payload;
        final AvatarImageView avatar = view.avatarView;
        // The avatar takes the header's player picture before it flies.
        avatar.setPlayerInfo(header.getPlayerID(), header.getUrl());
        int[] from = new int[2];
        int[] to = new int[2];
        int[] origin = new int[2];
        header.getLocationInWindow(from);
        view.watchListTab.getLocationInWindow(to);
        avatar.getLocationInWindow(origin);
        AnimationSet fly = new AnimationSet(true);
        // The offsets are relative to the avatar's own window position, because an animation moves
        // a view from where it is laid out. With the header at (40,300), the tab at (200,20) and
        // the avatar at (0,0), the avatar moves from (40,300) to (200,20).
        fly.addAnimation(new TranslateAnimation(from[0] - origin[0], to[0] - origin[0], from[1] - origin[1],
                to[1] - origin[1]));
        // Scales down to 30% about the view's top-left corner, since no pivot is given.
        fly.addAnimation(new ScaleAnimation(1f, 0.3f, 1f, 0.3f));
        fly.setDuration(600);
        fly.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The avatar is hidden at the end so it does not stay over the tab.
                avatar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        avatar.setVisibility(View.VISIBLE);
        avatar.startAnimation(fly);
    }
}
