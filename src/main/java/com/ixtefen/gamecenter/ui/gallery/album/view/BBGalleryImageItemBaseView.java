package com.ixtefen.gamecenter.ui.gallery.album.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.ui.gallery.BBGalleryImageView;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;

/**
 * Base for one cell of the image grid: a full-size image that reports clicks to onClicked and
 * mirrors the item's selection state.
 */
public abstract class BBGalleryImageItemBaseView extends RelativeLayout {
    protected GalleryImageItem itemInfo;
    protected BBGalleryImageView imageView;

    public BBGalleryImageItemBaseView(Context context) {
        super(context);
        // initViews runs from the superclass constructor, so a subclass override runs before the
        // subclass's own field initializers.
        this.initViews(context);
    }

    protected void initViews(Context context) {
        this.imageView = new BBGalleryImageView(context);
        this.imageView.setAdjustViewBounds(true);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                BBGalleryImageItemBaseView.this.onClicked();
            }
        });
        // The image fills the cell.
        this.addView(this.imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called when the image is clicked. Subclasses provide the action.
     */
    protected void onClicked() {
    }

    public void setImageInfo(GalleryImageItem item) {
        this.itemInfo = item;
        this.imageView.setImage(this.itemInfo.getPath());
        // The GIF check is by file extension only and ignores case, so "A.GIF" also counts.
        if (this.itemInfo.getPath().toLowerCase().endsWith(".gif")) {
            this.imageView.setGif(true);
        } else {
            this.imageView.setGif(false);
        }
        // The selection state is re-applied on every bind because a recycled view may still show
        // the previous item's state.
        this.setSelected(this.itemInfo.isSelected());
    }

    /**
     * Shows whether the item is selected. The implementation is defined in
     * the child class.
     */
    @Override
    public void setSelected(boolean selected) {

    }

    /**
     * Cancels the image loading so the view can be reused.
     */
    public final void recycle() {
        this.imageView.cancelLoading();
    }
}
