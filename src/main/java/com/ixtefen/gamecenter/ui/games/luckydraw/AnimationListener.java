/*
 * Passes every event it receives to the fragment's onAnimationEvent, cast to AnimationEvent; null
 * passes the cast, and any other type throws ClassCastException.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.game.event.AnimationEvent;

/** The wheel started or stopped ("animation"). */
final class AnimationListener implements BuddyUpdateListener {
    private final GGGameLuckyDrawFragment fragment;

    AnimationListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.onAnimationEvent((AnimationEvent) data);
    }
}
