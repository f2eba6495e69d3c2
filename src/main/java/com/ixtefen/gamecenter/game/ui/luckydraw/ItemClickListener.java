/*
 * Posts a wheel prize's title on the EventBus as "item_click" when the prize is tapped, leaving
 * any display to whatever listens for that event.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;

/** A tap on a prize of the wheel: tells the wheel ("item_click" with the prize's title). */
final class ItemClickListener implements View.OnClickListener {
    private final LuckyDrawItemView item;
    private final String title;

    ItemClickListener(LuckyDrawItemView item, String title) {
        this.item = item;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        EventBus.getInstance().post("item_click", title);
    }
}
