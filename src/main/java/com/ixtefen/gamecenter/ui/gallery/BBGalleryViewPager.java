/*
 * Pager over a list of gallery images, backed by a GalleryPagerAdapter that is given this pager.
 * The drag callbacks stop parent views from intercepting touches while an image is dragged. Touch
 * image views decide whether a horizontal swipe pans the image or turns the page, and a tap
 * listener can be set and cleared.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixtefen.gamecenter.ui.control.DragPositionListener;
import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;

import java.util.ArrayList;

public class BBGalleryViewPager extends ViewPager implements DragPositionListener
{
    final ArrayList<GalleryImageItem> images;
    OnClickListener tapListener;

    /**
     * The list is stored as given, before the adapter is created and attached.
     */
    public BBGalleryViewPager(Context context, ArrayList images)
    {
        super(context);

        this.images = images;
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this);
        setAdapter(adapter);
    }


    @Override
    public final void onDragStart()
    {
        // Keeps ancestors from taking the touch stream until onDragEnd releases it.
        requestDisallowInterceptTouchEvent(true);
    }


    @Override
    public final void onDragEnd()
    {
        requestDisallowInterceptTouchEvent(false);
    }


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        // For a BBTouchImageLoadingView, canPan(dx) decides: when the image can still pan by dx,
        // the child counts as scrollable and the pager doesn't change page. Other views use the
        // default check.
        return !(v instanceof BBTouchImageLoadingView) ? super.canScroll(v, checkV, dx, x, y) : ((BBTouchImageLoadingView) v).canPan(dx);
    }


    public void setImageTapListener(OnClickListener listener)
    {
        tapListener = listener;
    }


    public final void clearTapListener()
    {
        tapListener = null;
    }


}
