/*
 * Fills one horizontal row with the sticker cells for index row of the table's list; all cells
 * share the table's click listener.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One row of a sticker table: the row's stickers in equal cells.
 */
final class StickerRow extends LinearLayout {
    StickerRow(BTStickerContentTable table, Context context, int row) {
        super(context);
        setOrientation(HORIZONTAL);
        setWeightSum(table.itemsPerRow);
        int from = row * table.itemsPerRow;
        for (int i = from; i < Math.min(from + table.itemsPerRow, table.stickers.size()); i++) {
            BTStickerImageView cell = new BTStickerImageView(context);
            cell.setStickerInfo(table.stickers.get(i), false);
            cell.setOnClickListener(table.clickListener);
            // Each cell has weight 1 out of itemsPerRow, so a short last row keeps full-size
            // cells. With 19 stickers at 7 a row, row 2 gets five cells, each a seventh wide.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
