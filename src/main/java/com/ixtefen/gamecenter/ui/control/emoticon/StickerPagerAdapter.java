/*
 * Builds a BTStickerContentTable for each page from the panel's current sticker list and group,
 * and clears the table when the pager drops that page.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of the sticker panel's group: each a table of as many stickers as a page holds.
 */
final class StickerPagerAdapter extends PagerAdapter {
    private final BTStickerContentPanel panel;

    StickerPagerAdapter(BTStickerContentPanel panel, byte unused) {
        this.panel = panel;
    }

    @Override
    public int getCount() {
        return panel.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page p covers the stickers from p times itemsPerPage up to the start of the next page,
        // capped at itemCount. With 8 stickers a page and 19 stickers, page 2 holds stickers 16 to
        // 18.
        int from = position * panel.itemsPerPage;
        BTStickerContentTable table = new BTStickerContentTable(container.getContext(), panel.columns, panel.columns);
        table.setStickerValues(panel.stickers.subList(from, Math.min(from + panel.itemsPerPage, panel.itemCount)),
                panel.currentGroup);
        container.addView(table);
        return table;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        ((BTStickerContentTable) object).clear();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made anew when the group changes. */
    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes notifyDataSetChanged rebuild all pages from the new
        // group.
        return POSITION_NONE;
    }
}
