package com.ixtefen.gamecenter.ui.gallery.base;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * This calss is to hold a row of Image Items. The number of Items will be based
 * on the constant in GalleryLayout.
 *
 */
public abstract class BBGalleryBaseItemRowView extends LinearLayout{

    /**
     * Subclasses call createChildren themselves after their own fields are set.
     */
    public BBGalleryBaseItemRowView(Context context) {
        super(context);
    }
	
    /**
     * Create the children for the view class.
     */
    protected abstract void createChildren(Context context);
    
    /**
     * Resets the children before the row is reused.
     */
    protected abstract void updateChildren();
    
}
