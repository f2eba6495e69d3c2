/*
 * Plain image cell with no selection icon. A tap on the image posts an on_show_full_image event
 * that carries the bound item's path. setSelected keeps the empty behaviour of the base class.
 */
package com.ixtefen.gamecenter.ui.gallery.album.view;

import android.content.Context;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * This class represensts the Gallery Image item view.
 */
public class BBGallerySingleImageItemView extends BBGalleryImageItemBaseView {

    public BBGallerySingleImageItemView(Context context) {
        super(context);
    }
    
    @Override
    protected final void onClicked() {
        FullImageEvent event = new FullImageEvent();
        event.imagePath = this.itemInfo.getPath();
        EventBus.getInstance().post("on_show_full_image", event);
    }

}
