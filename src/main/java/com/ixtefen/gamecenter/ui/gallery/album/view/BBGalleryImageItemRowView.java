/*
 * Builds a fixed row of square image cells and fills it from a list of gallery items. The
 * constructor stores the view type before it creates the children, because createChildren reads
 * that value to choose between selectable cells and plain cells. updateChildren prepares every
 * cell for reuse by making it visible and cancelling its image load. setItems then binds items to
 * the leading cells and hides the rest.
 */
package com.ixtefen.gamecenter.ui.gallery.album.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.base.BBGalleryBaseItemRowView;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.util.Dimens;

import java.util.List;

/**
 * This calss is to hold a row of Image Items. The number of Items will be based
 * on the constant in GalleryLayout.
 */
public class BBGalleryImageItemRowView extends BBGalleryBaseItemRowView {
    /**
     * This value is read only in createChildren, so it must be assigned before that call in the
     * constructor.
     */
    private final int viewType;

    public BBGalleryImageItemRowView(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        this.createChildren(context);
    }

    @Override
    protected final void createChildren(Context context) {
        int count = GalleryLayout.IMAGE_COUNT;
        int size = GalleryLayout.IMAGE_ITEM_SIZE;

        for (int i = 0; i < count; i++) {
            // Every cell in one row is the same kind, because viewType is fixed for the whole row.
            final BBGalleryImageItemBaseView itemView;
            // view type 290 uses items that can be selected
            if (viewType == 290) {
                itemView = new BBGalleryMultipleImageItemView(context);
            } else {
                itemView = new BBGallerySingleImageItemView(context);
            }
            this.addView(itemView, new LinearLayout.LayoutParams(size, size));
            itemView.setPadding(Dimens.SMALL_PADDING, Dimens.SMALL_PADDING,
                    Dimens.SMALL_PADDING, Dimens.SMALL_PADDING);
        }
    }

    @Override
    protected final void updateChildren() {
        int count = GalleryLayout.IMAGE_COUNT;
        for (int i = 0; i < count; i++) {
            // This makes visible again any cells that an earlier setItems call set to GONE.
            this.getChildAt(i).setVisibility(View.VISIBLE);
            ((BBGalleryImageItemBaseView) this.getChildAt(i)).recycle();
        }
    }

    /**
     * Set the picture items to the row.
     */
    public void setItems(List<GalleryImageItem> items) {
        // The list must not hold more items than GalleryLayout.IMAGE_COUNT. For example, with 4
        // cells and 3 items, cells 0 to 2 are bound and cell 3 is hidden.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            ((BBGalleryImageItemBaseView) this.getChildAt(i))
                    .setImageInfo(items.get(i));
        }

        for (int i = count; i < GalleryLayout.IMAGE_COUNT; i++) {
            this.getChildAt(i).setVisibility(View.GONE);
        }
    }

}
