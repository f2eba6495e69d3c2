/*
 * Supplies game banner images and per-item click listeners to a banner pager, with items pushed in
 * through setItems rather than loaded by refresh. Every position is mapped back to a list index by
 * modulo, because more than one item makes the pager report an effectively endless page count.
 */
package com.ixtefen.gamecenter.game.ui.widget.banners;

import android.view.View;

import com.ixtefen.gamecenter.game.model.GameBannerItem;
import com.ixtefen.gamecenter.ui.banner.BannerPager;
import com.ixtefen.gamecenter.ui.banner.BaseBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameCenterBannerAdapter extends BaseBannerAdapter
{
    List<GameBannerItem> items = new ArrayList<GameBannerItem>();


    public GameCenterBannerAdapter(BannerPager bannerPager)
    {
        super(bannerPager);
    }

    @Override
    public final void refresh()
    {

    }

    @Override
    protected final View.OnClickListener createOnClickListener(int index)
    {
        // The listener gets the wrapped list index, not the raw pager position: with 4 items,
        // position 9 becomes 1.
        final int idx = index % items.size();
        return new BannerClickListener(this, idx);
    }

    @Override
    protected final String getImageUrl(int index)
    {
        return items.get(index % items.size()).getImageUrl();
    }

    @Override
    public int getCount()
    {
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    protected final int getItemCount()
    {
        return items.size();
    }

    public final void setItems(List<GameBannerItem> _items)
    {
        // A null list is ignored and the previous items stay. An empty list still sends a change
        // notice but leaves auto-scroll as it was. One item stops auto-scroll, and two or more
        // start it.
        if (_items != null)
        {
            items = _items;
            notifyDataSetChanged();
            if (items.size() > 0)
            {
                if (items.size() > 1)
                {
                    getPager().startAutoScroll();
                }
                else
                {
                    getPager().stopAutoScroll();
                }
            }
        }
    }
}
