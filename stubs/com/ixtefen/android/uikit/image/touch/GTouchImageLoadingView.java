package com.ixtefen.android.uikit.image.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Stands for the zoomable remote image of the maker's UI kit (com.ixtefen.android.uikit, not
 * served), on the app's own zoomable image: loads a picture's address, and tells whether a drag
 * still moves the zoomed picture.
 */
public class GTouchImageLoadingView extends BBTouchImageLoadingView implements Target {
    public GTouchImageLoadingView(Context context) {
        super(context);
    }

    public void loadImageUrl(String url, int errorResId) {
        Picasso.with(getContext()).load(url).error(errorResId).into((Target) this);
    }

    /** Whether a drag of dx pixels still moves the zoomed picture rather than the pager. */
    public boolean canScrollImage(int dx) {
        return canPan(dx);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
