/*
 * Feeds gallery items into a BannerPager. A list of more than one item appears endless because it
 * reports Integer.MAX_VALUE pages and maps each position back with a modulo. New data arrives
 * through setData or refresh; both go to setItems, which also drives the pager's visibility and
 * indicator. A data error hides the pager.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.text.TextUtils;
import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryBannerAdapter extends BaseBannerAdapter implements BannerDataListener {
  List<GalleryItem>  items;
  BannerChangeListener listener;

  @Override
  public final void setData(Object datas) {
    setItems(((List<GalleryItem>) datas));
  }
  public GalleryBannerAdapter(BannerPager pager, List<GalleryItem> items) {
    super(pager);
    this.items = new ArrayList<>();
    this.items = items;
  }

  @Override
  public final void refresh() {
    setItems(items);
  }

  @Override
  protected final View.OnClickListener createOnClickListener(int position) {
    // With 3 items, position 7 maps to item 1. This and getImageUrl divide by items.size(), so
    // they rely on getCount reporting 0 pages for an empty list.
    final int index = position % items.size();
    return new BannerClickListener(this,index);
  }

  @Override
  protected final String getImageUrl(int position) {
    GalleryItem item = items.get(position % items.size());
    // bannerUrl is used when set; otherwise the item's imageUrl is used.
    String path = TextUtils.isEmpty(item.bannerUrl) ? item.imageUrl : item.bannerUrl;
    return path;
  }

  @Override
  public int getCount() {
    // One item gives exactly one page with no looping, and an empty list gives zero.
    return items.size() > 1 ? Integer.MAX_VALUE : items.size();
  }

  @Override
  protected final int getItemCount() {
    return items.size();
  }

  private void setItems(List<GalleryItem> list) {
    // A null list hides the pager but keeps the previous items. An empty list replaces them and
    // hides the pager, and a single item hides the indicator.
    if (list != null) {
      items = list;
      notifyDataSetChanged();
      if (list.size() > 0) {
        getPager().setVisibility(View.VISIBLE);
        if (list.size() > 1) {
          getPager().showIndicator();
        } else {
          getPager().hideIndicator();
        }
      } else {
        getPager().setVisibility(View.GONE);
      }
    } else {
      getPager().setVisibility(View.GONE);
    }
  }

  @Override
  public final void onError(ErrorEvent event) {
    getPager().setVisibility(View.GONE);
  }

  public final void setListener(BannerChangeListener listener) {
    this.listener = listener;
  }
}
