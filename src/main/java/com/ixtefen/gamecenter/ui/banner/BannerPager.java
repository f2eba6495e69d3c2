/*
 * A frame layout that inflates the banner ViewPager and its BannerIndicator and drives optional
 * auto-scrolling. setAdapter wires the adapter into the pager and then the indicator, and finally
 * asks the adapter to refresh, which sets visibility. viewPager, adapter, autoScrolling and paused
 * are package-private so other classes in this package can reach them. Auto-scroll is a delayed
 * message 0 posted 5 seconds ahead and removed when stopped or detached.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.R;

public class BannerPager extends FrameLayout {
  private BannerIndicator   indicator;
  ViewPager                 viewPager;
  BaseBannerAdapter         adapter;
  boolean                   autoScrolling;
  boolean                   paused;
  /**
   * There is one handler per pager, built with this pager. Message 0 is the only one posted or
   * removed here.
   */
  private final AutoScrollHandler handler = new AutoScrollHandler(this);

  public BannerPager(Context context) {
    super(context);
    initView(context);
  }

  public BannerPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public BannerPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.com_ixtefen_gamecenter_gallery_banner, this);
    viewPager = (ViewPager) this.findViewById(R.id.pager_banner);
    viewPager.setOnTouchListener(new BannerTouchListener(this));

    indicator = (BannerIndicator) this.findViewById(R.id.indicator);
  }

  public void setAdapter(BaseBannerAdapter bannerAdapter) {
    adapter = bannerAdapter;
    viewPager.setAdapter(bannerAdapter);
    // The indicator is bound after the pager has its adapter, because setViewPager reads that
    // adapter to learn the real item count.
    indicator.setViewPager(viewPager);
    // refresh runs last, so the visibility and indicator changes it makes apply to a fully bound
    // pager.
    bannerAdapter.refresh();
  }

  @Override
  public void setMinimumHeight(int minHeight) {
    // The minimum height becomes the pager's actual height, and its layout params are replaced
    // with full width.
    viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, minHeight));
    super.setMinimumHeight(minHeight);
  }

  public final void showIndicator() {
    if (indicator != null) {
      indicator.setVisibility(VISIBLE);
    }
  }

  public final void hideIndicator() {
    if (indicator != null) {
      indicator.setVisibility(GONE);
    }
  }

  public final void startAutoScroll() {
    // The flag makes repeated starts harmless. Only the first one posts the delayed message, so
    // this method never queues a second one.
    if (!autoScrolling) {
      autoScrolling = true;
      handler.sendEmptyMessageDelayed(0, 5000);
    }
  }

  public final void stopAutoScroll() {
    if (autoScrolling) {
      autoScrolling = false;
      handler.removeMessages(0);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any pending scroll message when the view leaves the window.
    stopAutoScroll();
  }
}
