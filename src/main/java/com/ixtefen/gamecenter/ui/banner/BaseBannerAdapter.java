/*
 * Base PagerAdapter for banner pages. Each page is a SimpleDraweeView built on demand: it loads
 * the subclass's image URL, gets the subclass's click listener, and uses FIT_XY placeholder and
 * failure images. Subclasses supply the URL, listener, real item count and a refresh routine. The
 * adapter keeps the owning BannerPager so subclasses can change its visibility. Page views are
 * added to and removed from the container directly, and the view itself serves as the page key.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.util.ResourceUtils;

public abstract class BaseBannerAdapter extends PagerAdapter {

  private final BannerPager pager;

  public BaseBannerAdapter(BannerPager pager) {
    this.pager = pager;
  }

  protected final BannerPager getPager() {
    return pager;
  }

  protected abstract          String getImageUrl(int position);

  protected abstract          View.OnClickListener createOnClickListener(int position);

  protected abstract int      getItemCount();

  public abstract void        refresh();

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A new view and drawee hierarchy are built on every call. Nothing is reused after destroyItem
    // removes a page.
    SimpleDraweeView view = new SimpleDraweeView(container.getContext());
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    String url = getImageUrl(position);
    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(container.getContext().getResources()).
            setPlaceholderImage(ResourceUtils.getDrawable(R.drawable.com_ixtefen_gamecenter_image_placeholder), ScalingUtils.ScaleType.FIT_XY).
            setFailureImage(ResourceUtils.getDrawable(R.drawable.com_ixtefen_gamecenter_icon_broken_picture), ScalingUtils.ScaleType.FIT_XY).

            setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
    view.setHierarchy(hierarchy);
    view.setImageURI(Uri.parse(url));

    view.setOnClickListener(createOnClickListener(position));

    container.addView(view, params);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Because instantiateItem returns the view itself, a page matches only when the view equals
    // its key.
    return view != null && view.equals(object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
