/*
 * A loader callback for one picture of a rich-content row. It holds the image view only weakly, so
 * a view that has been collected is skipped. After a successful load it wires a tap to the row's
 * image click listener with the picture's index.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixtefen.gamecenter.ui.image.ChatImageLoader;
import com.ixtefen.gas.R;

import java.lang.ref.WeakReference;

/**
 * Shows a message's loaded picture (or the error image) in its image view, if that is still there,
 * and makes a tap on it go to the row's image click listener.
 */
final class ImageLoadCallback implements ChatImageLoader.Callback {
    private final BBRichContentItemUIView view;
    private final WeakReference<ImageView> imageRef;
    private final int index;

    ImageLoadCallback(BBRichContentItemUIView view, WeakReference<ImageView> imageRef, int index) {
        this.view = view;
        this.imageRef = imageRef;
        this.index = index;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        ImageView imageView = imageRef.get();
        // The image view has been collected, so there is nothing to update.
        if (imageView == null) {
            return;
        }
        // A null bitmap means the load failed: the error image shows and no click listener is set,
        // so the error image cannot be tapped open.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.com_ixtefen_gamecenter_image_error);
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's listener is read at tap time, not when the image loaded, so a listener
                // set or cleared later is honoured.
                if (view.onImageClickListener != null) {
                    view.onImageClickListener.onImageClick(view, index);
                }
            }
        });
    }
}
