/*
 * Feeds a BannerPager with category items and loops endlessly when there are two or more. In that
 * case getCount reports Integer.MAX_VALUE, and every position is reduced modulo the real item
 * count before images and clicks are looked up. New lists arrive through setData or refresh, and
 * each one decides the pager's visibility and auto-scroll. Errors hide the pager.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.view.View;

import com.ixtefen.gamecenter.game.ui.discover.gallery.model.CategoryItem;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.banner.BannerPager;
import com.ixtefen.gamecenter.ui.banner.BaseBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryBannerAdapter extends BaseBannerAdapter implements BannerDataListener {

    List<CategoryItem> items = new ArrayList<>();

    public CategoryBannerAdapter(BannerPager bannerPager, List<CategoryItem> items) {
        super(bannerPager);
        this.items = items;
    }

    @Override
    public final void refresh() {
        this.updateItems(this.items);
    }

    @Override
    protected final View.OnClickListener createOnClickListener(final int position) {
        // Maps the virtual position onto a real item. For example, with 3 items position 7 becomes
        // item 1.
        final int realPosition = position % items.size();
        return new CategoryClickListener(this, realPosition);
    }

    @Override
    protected final String getImageUrl(int position) {
        return items.get(position % items.size()).imageUrl;
    }

    @Override
    public int getCount() {
        // With two or more items the count is effectively endless so swiping never reaches an end.
        // With one or zero items the real size is used.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    protected final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onError(ErrorEvent event) {
        this.getPager().setVisibility(View.GONE);
    }

    /**
     * A null list keeps the previous items but hides the pager. An empty list is stored and then
     * hidden. One item is shown without auto-scroll, and two or more start auto-scroll.
     */
    private void updateItems(List<CategoryItem> items) {

        if (items != null) {

            this.items = items;
            this.notifyDataSetChanged();

            if (items.size() > 0) {
                this.getPager().setVisibility(View.VISIBLE);
                if (items.size() > 1) {
                    this.getPager().startAutoScroll();
                } else {
                    this.getPager().stopAutoScroll();
                }

                return;
            }
        }
        this.getPager().setVisibility(View.GONE);
    }

    @Override
    public final void setData(Object data) {
        // data must be a List of CategoryItem. Anything that is not a List fails this cast.
        this.updateItems((List<CategoryItem>) data);
    }
}
