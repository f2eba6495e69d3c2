/*
 * One click listener is shared by all sticker cells of a table; it posts the tapped cell's tag on
 * the EventBus.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;

/**
 * A tapped sticker (the cell's tag) is posted as "on_sticker_selected".
 */
final class StickerItemClickListener implements View.OnClickListener {
    StickerItemClickListener(BTStickerContentTable table) {
    }

    @Override
    public void onClick(View cell) {
        // Cells whose tag is not a StickerItem are ignored.
        if (cell.getTag() instanceof StickerItem) {
            EventBus.getInstance().post("on_sticker_selected", cell.getTag());
        }
    }
}
