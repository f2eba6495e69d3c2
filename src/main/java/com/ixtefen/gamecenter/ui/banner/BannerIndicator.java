/*
 * Adapts a circle page indicator to a looping banner pager whose adapter may report a huge page
 * count. When bound to a ViewPager holding a BaseBannerAdapter, it takes its dot count from the
 * adapter's real item count. It folds each pager position back into that range with a modulo
 * before passing it to the base indicator. setViewPager must run before setCurrentItem, which
 * otherwise throws.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.ui.control.BBCirclePageIndicator;

public class BannerIndicator extends BBCirclePageIndicator {
  private BaseBannerAdapter adapter;
  private ViewPager         viewPager;

  public BannerIndicator(Context context) {
    super(context);
  }

  public BannerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
  }

  public BannerIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public int getCount() {
    if (adapter == null) {
      return super.getCount();

    } else {
      return adapter.getItemCount();
    }
  }

  @Override
  public void setViewPager(ViewPager view) {
    viewPager = view;

    PagerAdapter pagerAdapter = view.getAdapter();
    if (pagerAdapter instanceof BaseBannerAdapter) {
      adapter = (BaseBannerAdapter) pagerAdapter;
    }

    super.setViewPager(view);
    setSnap(true);
  }

  @Override
  public void setCurrentItem(int item) {
    if (getCount() == 0) {
      return;
    }

    // For example, with 4 banners, item 10 selects dot 2, while the pager itself still moves to
    // item 10.
    int index = item % getCount();
    if (viewPager == null) {
      throw new IllegalStateException("ViewPager has not been bound.");
    }

    viewPager.setCurrentItem(item);
    current = index;
    invalidate();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (getCount() == 0) {
      return;
    }

    // With 3 banners, scroll position 7 becomes dot 1. An empty count returns early, which avoids
    // a modulo by zero.
    position = position % getCount();
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public void onPageSelected(int position) {
    if (getCount() == 0) {
      return;
    }

    position = position % getCount();
    super.onPageSelected(position);
  }
}
