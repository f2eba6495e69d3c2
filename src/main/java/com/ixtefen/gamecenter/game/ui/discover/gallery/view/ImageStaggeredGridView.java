/*
 * A two-column, vertical staggered grid of gallery images that loads more results as the user
 * scrolls. The adapter starts with the first GalleryData's ids and pattern, and every page, first
 * or later, passes through the same data listener. loadMore requests 10 more items, using the
 * current item count as the offset. setData empties the adapter and feeds a fresh first page
 * through the listener.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.ixtefen.gamecenter.game.data.discover.GalleryData;
import com.ixtefen.gamecenter.game.data.discover.GalleryLoader;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerStaggeredGridView;

public class ImageStaggeredGridView extends RecyclerStaggeredGridView {

    /**
     * The cache is static, so every grid in the process shares it and entries outlive any single
     * view. Keys are ints.
     */
    static final SparseArray<Double> heightCache = new SparseArray<>();
    final ImageGridAdapter adapter;
    private final String baseUrl;
    private BannerDataListener<GalleryData> dataListener = new ImageDataListener(this);

    public ImageStaggeredGridView(Context context, String baseUrl, GalleryData galleryData) {
        super(context, 2, StaggeredGridLayoutManager.VERTICAL);
        // galleryData and its gallery must both be non-null, or construction fails here.
        adapter = new ImageGridAdapter(this, galleryData.gallery.imageIds,
                galleryData.gallery.pattern);
        this.setAdapter(adapter);
        this.baseUrl = baseUrl;
        this.setLoadMoreListener(new LoadMoreListener(this));
        // The first page goes through the listener, the same path later pages take.
        dataListener.setData(galleryData);
    }

    public final void updateVisibility() {
        // An empty grid hides itself; otherwise the base class's reset() is called.
        if (adapter.getItemCount() == 0) {
            setVisibility(View.GONE);
        } else {
            reset();
        }
    }

    public final void loadMore() {
        // For example, with 20 items loaded the url gains "&limit=10&offset=20". baseUrl must
        // already carry a query string.
        String url = baseUrl + "&limit=10&offset=" + this.adapter.getItemCount();
        GalleryLoader request = new GalleryLoader(url);
        request.addListener(dataListener);
        request.load();
    }

    public final void setData(GalleryData data) {
        // The adapter is cleared first, so the offset of later loadMore calls counts only the new
        // data.
        adapter.clear();
        dataListener.setData(data);
    }
}
