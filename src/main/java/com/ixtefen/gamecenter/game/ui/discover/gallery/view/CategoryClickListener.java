/*
 * Opens the gallery of the banner at a fixed position. The item is read from the adapter's list at
 * tap time, so that position must still be in the list. The item's url and title are passed on
 * together with false.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.view.View;

import com.ixtefen.gamecenter.game.ui.discover.gallery.DiscoverGalleryActivity;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.CategoryItem;

/** A tap on a category banner: the category's image gallery. */
final class CategoryClickListener implements View.OnClickListener {
    private final CategoryBannerAdapter adapter;
    private final int position;

    CategoryClickListener(CategoryBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryItem item = adapter.items.get(position);
        DiscoverGalleryActivity.start(view.getContext(), item.url, item.title, false);
    }
}
