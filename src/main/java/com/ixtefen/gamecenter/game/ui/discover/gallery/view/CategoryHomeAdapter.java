/*
 * Lays out a category as one list. View type 0 is a single banner pager row, present only when the
 * category has banners; view type 1 is a grid cell per sub-category. Rows read view.category when
 * bound, so a null category gives an empty list.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.ui.discover.gallery.DiscoverGalleryActivity;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.CategoryItem;
import com.ixtefen.gamecenter.ui.banner.BannerPager;
import com.ixtefen.gamecenter.util.Dimens;

/**
 * A category's home: its banners scrolling across the top, then its categories one a row; a
 * category opens its image gallery.
 */
final class CategoryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CategoryHomeView view;

    CategoryHomeAdapter(CategoryHomeView view) {
        this.view = view;
    }

    private boolean hasBanners() {
        return view.category != null && !view.category.banners.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return hasBanners() && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With 2 banners and 3 categories the count is 4: position 0 holds the banner pager and
        // positions 1 to 3 the categories. With no banners the count is 3 and positions map
        // straight to categories.
        return view.category == null ? 0 : view.category.categories.size() + (hasBanners() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        if (viewType == 0) {
            row = new BannerPager(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.unit * 90));
        } else {
            row = new BaseGridItemView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.unit * 80));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            BannerPager pager = (BannerPager) holder.itemView;
            // A fresh banner adapter is set on every bind of the pager row.
            pager.setAdapter(new CategoryBannerAdapter(pager, view.category.banners));
            return;
        }
        // The banner row's offset is taken off, so position 1 reads categories[0] when banners
        // exist.
        final CategoryItem item = view.category.categories.get(position - (hasBanners() ? 1 : 0));
        BaseGridItemView cell = (BaseGridItemView) holder.itemView;
        cell.setTitle(item.title);
        cell.setImage(item.imageUrl);
        // The click listener is replaced on each bind, so a reused cell opens the category it now
        // shows.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverGalleryActivity.start(v.getContext(), item.url, item.title, false);
            }
        });
    }
}
