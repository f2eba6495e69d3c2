/*
 * The preview for a forward whose picture is held in memory as bytes. The bytes are decoded whole.
 */
package com.ixtefen.gamecenter.ui.chat.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;

/**
 * Asks to forward a picture given as its bytes.
 */
public class ForwardAttachmentDialog extends ForwardDialog {
    private final ForwardAttachmentItem item;

    public ForwardAttachmentDialog(Context context, ForwardAttachmentItem item) {
        super(context, item.getMessage());
        this.item = item;
    }

    @Override
    protected View createPreview(Context context) {
        // decodeByteArray gives null on bytes it cannot read, and pictureView then shows the error
        // image.
        byte[] picture = item.getAttachment();
        return pictureView(context, BitmapFactory.decodeByteArray(picture, 0, picture.length));
    }
}
