/*
 * The preview for forwarding a stored chat picture. The image id gives a file path through
 * StorageManager, which is decoded within the screen's width and height; a null result makes the
 * base show the error image.
 */
package com.ixtefen.gamecenter.ui.chat.dialog;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;

/**
 * Asks to forward a stored chat picture.
 */
public class ForwardMediaDialog extends ForwardDialog {
    private final ForwardMediaItem item;

    public ForwardMediaDialog(Context context, ForwardMediaItem item) {
        super(context, item.getMessage());
        this.item = item;
    }

    @Override
    protected View createPreview(Context context) {
        return pictureView(context, ImageLoader.decode(StorageManager.getInstance().getImagePath(item.getMedia().imageId),
                ScreenInfo.width, ScreenInfo.screenHeight));
    }
}
