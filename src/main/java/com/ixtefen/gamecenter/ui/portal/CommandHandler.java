/*
 * A bus listener that hands wheel animation events to the magic spin fragment.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.game.event.AnimationEvent;

/** The wheel started or stopped ("animation"). */
final class CommandHandler implements BuddyUpdateListener {
    private final GGGameMagicSpinFragment fragment;

    CommandHandler(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The data is cast without a check, so this listener must receive only AnimationEvent
        // payloads.
        fragment.handleAnimationEvent((AnimationEvent) data);
    }
}
