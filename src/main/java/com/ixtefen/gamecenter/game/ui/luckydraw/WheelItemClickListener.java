/*
 * Shows the tapped prize's title from an "item_click" event as a short toast. It does so only when
 * the data is not null and the wheel is attached to a window.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import android.widget.Toast;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A prize of the wheel was tapped ("item_click" with its title): its title pops up. */
final class WheelItemClickListener implements EventListener {
    private final GiftWheelView wheel;

    WheelItemClickListener(GiftWheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onEvent(Object data) {
        if (data != null && wheel.getWindowToken() != null) {
            Toast.makeText(wheel.getContext(), data.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
