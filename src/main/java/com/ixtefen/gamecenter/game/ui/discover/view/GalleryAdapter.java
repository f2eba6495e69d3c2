/*
 * Feeds a RecyclerView grid from a GalleryResult: setData swaps the result, installs a span lookup
 * on the grid's layout manager and redraws. When banners exist, they take row 0 as one BannerPager
 * spanning the grid, and every entry position shifts down by one; otherwise positions map straight
 * to entries.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.ui.discover.gallery.view.BaseGridItemView;
import com.ixtefen.gamecenter.ui.banner.BannerPager;
import com.ixtefen.gamecenter.ui.banner.GalleryBannerAdapter;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryItem;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;
import com.ixtefen.gamecenter.util.Dimens;

/**
 * A gallery's grid (a discover collection, a game's portal gallery): its banners scrolling across
 * the top, then its entries two a row; an entry opens its page.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Spans per row: the banner row takes all SPAN, and an entry takes SPAN / 2 = 30, so two
     * entries share a row.
     */
    static final int SPAN = 60;
    /**
     * Holds an empty result until setData, so the grid has something to ask before the first load.
     */
    private GalleryResult result = new GalleryResult();

    /** Shows a gallery; the grid's rows are laid out for it (the banner row spans the grid). */
    public void setData(GalleryResult result, GridLayoutManager layoutManager) {
        this.result = result;
        // The lookup is set again on every setData, since whether row 0 is a banner changes with
        // the result.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return hasBanners() && position == 0 ? SPAN : SPAN / 2;
            }
        });
        notifyDataSetChanged();
    }

    private boolean hasBanners() {
        return !result.banners.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner row and 1 an entry; onCreateViewHolder and onBindViewHolder branch
        // on the same split.
        return hasBanners() && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 banners and 5 entries give 6 rows; with no banners, 5.
        return result.items.size() + (hasBanners() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = new BannerPager(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.unit * 90));
        } else {
            view = new BaseGridItemView(parent.getContext());
            // Each entry gets half the padding on every side, so two neighbours together make a
            // full gap.
            view.setPadding(Dimens.padding / 2, Dimens.padding / 2, Dimens.padding / 2, Dimens.padding / 2);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            BannerPager pager = (BannerPager) holder.itemView;
            // Each bind gives the pager a new banner adapter over the current banners.
            pager.setAdapter(new GalleryBannerAdapter(pager, result.banners));
            return;
        }
        // Example: with banners, position 1 reads entry 0 and position 5 reads entry 4.
        final GalleryItem item = result.items.get(position - (hasBanners() ? 1 : 0));
        BaseGridItemView view = (BaseGridItemView) holder.itemView;
        view.setTitle(item.title);
        view.setImage(item.imageUrl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without an address opens nothing when tapped.
                if (!TextUtils.isEmpty(item.url)) {
                    GGRemoteWebActivity.open(v.getContext(), item.url, item.title);
                }
            }
        });
    }
}
