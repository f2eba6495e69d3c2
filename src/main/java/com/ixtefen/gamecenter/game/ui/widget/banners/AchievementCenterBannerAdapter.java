package com.ixtefen.gamecenter.game.ui.widget.banners;

import android.view.View;

import com.ixtefen.gamecenter.callback.BannerDataListener;
import com.ixtefen.gamecenter.callback.ErrorEvent;
import com.ixtefen.gamecenter.game.model.AchievementItem;
import com.ixtefen.gamecenter.game.network.request.AchievementLoader;
import com.ixtefen.gamecenter.ui.banner.BaseBannerAdapter;

import java.util.List;

public class AchievementCenterBannerAdapter extends BaseBannerAdapter implements BannerDataListener
{
private List<AchievementItem> items;

protected AchievementCenterBannerAdapter()
{
super(null);
}

@Override
public final void setData(Object _items)
{
// A null list hides the pager; the cast itself never yields null here, so only the first test can
// fire.
if(_items == null || (items = (List<AchievementItem>) _items) == null)
{
getBannerPager().setVisibility(View.GONE);
}
else
{
// Notify before toggling auto-scroll so the pager sees the new count first.
notifyDataSetChanged();
if(items.size() > 0)
{
getBannerPager().setVisibility(View.VISIBLE);
// Auto-scroll only makes sense with two or more items to cycle through.
if (items.size() > 1)
{
getBannerPager().startAutoScroll();
}
else
{
getBannerPager().stopAutoScroll();
}
}
else
{
getBannerPager().setVisibility(View.GONE);
}
}
}

@Override
public final void requestData()
{
AchievementLoader loader = new AchievementLoader();
loader.setListener(this);
loader.load();
}

@Override
protected final View.OnClickListener getClickListener(final int index)
{
return null;
}

@Override
protected final String getTitle(int index)
{
return items.get(index % items.size()).getTitle();
}

@Override
public int getCount()
{
// With two or more items the count is effectively infinite so the pager can wrap; positions map
// back through index % size, e.g. position 7 with 3 items shows item 1.
return items.size() > 1 ? Integer.MAX_VALUE : items.size();
}

@Override
protected final int getRealCount()
{
return items.size();
}

@Override
public final void onDataError(ErrorEvent errorEvent)
{
// Any load error simply hides the banner.
getBannerPager().setVisibility(View.GONE);
}
}
