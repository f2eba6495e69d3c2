/*
 * Click listener fixed to one banner index. It reads the item from the adapter at click time, so
 * it sees the adapter's current list and listener.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.text.TextUtils;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryItem;

/** A tap on a gallery banner: the adapter's listener hears of it, else its page opens. */
final class BannerClickListener implements View.OnClickListener {
    private final GalleryBannerAdapter adapter;
    private final int index;

    BannerClickListener(GalleryBannerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        GalleryItem item = adapter.items.get(index);
        // A set listener takes priority. Without one, tapping an item whose url is empty or null
        // does nothing.
        if (adapter.listener != null) {
            adapter.listener.onBannerSelected(item);
        } else if (!TextUtils.isEmpty(item.url)) {
            GGRemoteWebActivity.open(view.getContext(), item.url, item.title);
        }
    }
}
