/*
 * Feeds achievement group images to a banner pager and keeps the pager's visibility and
 * auto-scroll in step with how many groups it holds. refresh starts a loader with this adapter as
 * its listener, and a failure reported to onError hides the pager.
 */
package com.ixtefen.gamecenter.game.ui.widget.banners;

import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.AchievementGroup;
import com.ixtefen.gamecenter.game.data.AchievementLoader;
import com.ixtefen.gamecenter.ui.banner.BaseBannerAdapter;

import java.util.List;

public class AchievementCenterBannerAdapter extends BaseBannerAdapter implements BannerDataListener
{
private List<AchievementGroup> items;

protected AchievementCenterBannerAdapter()
{
super(null);
}

@Override
public final void setData(Object _items)
{
// The cast both stores the list and tests it. A null argument hides the pager without touching the
// stored list. A non-empty list shows the pager, which auto-scrolls only with two or more groups,
// and an empty list hides it.
if(_items == null || (items = (List<AchievementGroup>) _items) == null)
{
getPager().setVisibility(View.GONE);
}
else
{
notifyDataSetChanged();
if(items.size() > 0)
{
getPager().setVisibility(View.VISIBLE);
if (items.size() > 1)
{
getPager().startAutoScroll();
}
else
{
getPager().stopAutoScroll();
}
}
else
{
getPager().setVisibility(View.GONE);
}
}
}

@Override
public final void refresh()
{
AchievementLoader loader = new AchievementLoader();
loader.setListener(this);
loader.load();
}

@Override
protected final View.OnClickListener createOnClickListener(final int index)
{
return null;
}

@Override
protected final String getImageUrl(int index)
{
// Positions run past the list size, so the modulo maps back to a real group: with 3 groups,
// position 7 shows group 1.
return items.get(index % items.size()).getImageUrl();
}

@Override
public int getCount()
{
// Two or more groups report Integer.MAX_VALUE pages so the pager can keep scrolling forward; one
// or zero report the real count.
return items.size() > 1 ? Integer.MAX_VALUE : items.size();
}

@Override
protected final int getItemCount()
{
return items.size();
}

@Override
public final void onError(ErrorEvent errorEvent)
{
getPager().setVisibility(View.GONE);
}
}
