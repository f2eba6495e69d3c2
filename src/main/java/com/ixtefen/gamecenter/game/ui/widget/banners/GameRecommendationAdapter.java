/*
 * Shows the games of one recommendation as banner pages, with a click listener per page, and
 * treats absent data or an empty game list as nothing to show. Data is pushed in through setData,
 * and refresh loads nothing.
 */
package com.ixtefen.gamecenter.game.ui.widget.banners;

import android.view.View;

import com.ixtefen.gamecenter.game.model.GameRecommendation;
import com.ixtefen.gamecenter.ui.banner.BannerPager;
import com.ixtefen.gamecenter.ui.banner.BaseBannerAdapter;

public class GameRecommendationAdapter extends BaseBannerAdapter
{
    GameRecommendation data;
    
    public GameRecommendationAdapter(BannerPager bannerPager)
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
        View.OnClickListener ret = null;
        // No data or no games means no listener; otherwise the page position wraps to a game
        // index.
        if (data != null && !data.games.isEmpty())
        {
            final int idx = index % getItemCount();
            ret = new RecommendationClickListener(this, idx);
        }
        return ret;
    }

    @Override
    protected final String getImageUrl(int index)
    {
        // An empty string stands in for a URL when there is no game to show.
        String ret = "";
        if (data != null && !data.games.isEmpty())
            ret = data.games.get(index % data.games.size()).getImageUrl();
        return ret;
    }

    @Override
    public int getCount()
    {
        // More than one game reports Integer.MAX_VALUE pages for endless scrolling, and position 5
        // with 2 games then maps to game 1.
        if (data == null)
            return 0;
        else
            return data.games.size() > 1 ? Integer.MAX_VALUE : data.games.size();
    }

    @Override
    protected final int getItemCount()
    {
        if (data == null)
            return 0;
        else
            return data.games.size();
    }

    public final void setData(GameRecommendation _data)
    {
        data = _data;
        // Only non-null data sends a change notice and updates auto-scroll, which runs with two or
        // more games.
        if (data!=null)
        {
            notifyDataSetChanged();
            if (data.games.size() > 1)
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
