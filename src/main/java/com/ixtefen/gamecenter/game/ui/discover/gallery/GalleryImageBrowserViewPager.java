/*
 * A ViewPager that pages through gallery images by id. Its adapter is built from the ids, the url
 * pattern and the start index. Drag callbacks from a child turn off the parents' touch
 * interception and later turn it back on. Zoomable touch images decide for themselves whether a
 * horizontal drag scrolls the image or turns the page.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;
import com.ixtefen.gamecenter.ui.control.DragPositionListener;

import java.util.List;

public class GalleryImageBrowserViewPager extends ViewPager implements DragPositionListener {

    /**
     * These fields are package-visible; ImageBrowserAdapter is given this pager.
     */
    List<Long> imageIds;
    String pattern;

    View.OnClickListener imageTapListener;

    public GalleryImageBrowserViewPager(Context context) {
        super(context);
    }

    public GalleryImageBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Every call replaces the adapter and then jumps to index. The adapter must be set first so
     * the pager has pages to move to.
     */
    public void setImageList(List<Long> imageIds, int index, String pattern) {
        this.imageIds = imageIds;
        this.pattern = pattern;
        this.setAdapter(new ImageBrowserAdapter(this));
        this.setCurrentItem(index);
    }

    @Override
    public final void onDragStart() {
        // During a child's drag, parent views may not steal the touch stream; onDragEnd allows
        // interception again.
        this.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onDragEnd() {
        this.requestDisallowInterceptTouchEvent(false);
    }

    /*
     * A touch image decides by itself whether it can still scroll in the drag direction,
     * so the pager does not take over its drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof GTouchImageLoadingView) {
            return ((GTouchImageLoadingView) v).canScrollImage(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setImageTapListener(View.OnClickListener imageTapListener) {
        this.imageTapListener = imageTapListener;
    }
}
