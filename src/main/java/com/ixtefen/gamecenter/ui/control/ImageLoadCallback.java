/*
 * Receives the result of a ChatImageLoader load and puts it into an ImageView that is held only
 * weakly, so a pending load does not keep a closed preview alive.
 */
package com.ixtefen.gamecenter.ui.control;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtefen.gamecenter.ui.image.ChatImageLoader;
import com.ixtefen.gamecenter.util.ImageCorners;
import com.ixtefen.gas.R;

import java.lang.ref.WeakReference;

/**
 * Shows a pasted image in its preview, no wider than the preview allows and with rounded corners,
 * or the error image; nothing when the preview is gone.
 */
final class ImageLoadCallback implements ChatImageLoader.Callback {
    private final WeakReference<ImageView> imageRef;

    ImageLoadCallback(GGPastePreviewDialogView view, WeakReference<ImageView> imageRef) {
        this.imageRef = imageRef;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        ImageView imageView = imageRef.get();
        if (imageView == null) {
            return;
        }
        // A null bitmap means the load failed.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.com_ixtefen_gamecenter_image_error);
            return;
        }
        // The bitmap is rounded with ImageCorners.radius and limited to
        // GGPastePreviewDialogView.maxImageWidth before it is shown.
        imageView.setImageBitmap(new RoundedTransformation(ImageCorners.radius, 0,
                GGPastePreviewDialogView.maxImageWidth, -1).transform(bitmap));
    }
}
