/*
 * Thumbnail view for gallery images that draws from the gallery loader's shared cache, with a
 * border placeholder and an error image. A loaded bitmap cross-fades in from the border over 200
 * ms, and a GalleryLoadingRunnable does the loading for the current id. GIF items get a label
 * bitmap drawn in the bottom-right corner.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.ixtefen.gamecenter.image.BBLocalImageView2;
import com.ixtefen.gamecenter.image.LoadingRunnable;
import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.util.ResourceUtils;

public class BBGalleryImageView extends BBLocalImageView2 {
    private boolean gifEnabled = false;
    private Bitmap gifLabelBitmap;

    public BBGalleryImageView(Context context) {
        super(context);
        // The cache is set here so that every later setImage call can pass it to setImageId.
        cache = GalleryImageLoader.getInstance().getCache();
        setDefaultImageResId(DrawableRes.com_ixtefen_gamecenter_image_selected_border);
        setErrorImageResId(DrawableRes.com_ixtefen_gamecenter_image_error);
    }

    public void setImage(String url) {
        setImageId(url, cache);
    }

    @Override
    public void setImageBitmapOnLoad(Bitmap bitmap) {
        // The border is the first layer, so the fade starts from the same picture the placeholder
        // showed. Cross-fading also fades the border out instead of leaving it under the bitmap.
        TransitionDrawable d = new TransitionDrawable(new Drawable[]{
                ResourceUtils.getDrawable(DrawableRes.com_ixtefen_gamecenter_image_selected_border),
                new BitmapDrawable(getResources(), bitmap)
        });
        setImageDrawable(d);
        d.setCrossFadeEnabled(true);
        d.startTransition(200);
    }

    @Override
    protected LoadingRunnable getLoadingRunnable() {
        return new GalleryLoadingRunnable(this, imageId);
    }

    /**
     * Turning GIF off keeps the label bitmap loaded, but onDraw stops drawing it.
     */
    public void setGif(boolean b) {
        gifEnabled = b;
        if (gifEnabled) {
            Drawable d = ResourceUtils.getDrawable(DrawableRes.com_ixtefen_gamecenter_gif_label_s);
            gifLabelBitmap = ((BitmapDrawable) d).getBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gifEnabled) {
            // Loads the label here if it is still null when drawing.
            if (gifLabelBitmap == null) {
                Drawable d = ResourceUtils.getDrawable(
                        DrawableRes.com_ixtefen_gamecenter_gif_label_s);
                gifLabelBitmap = ((BitmapDrawable) d).getBitmap();
            }
            // Places the label 6 px in from the right and bottom edges: on a 200 px square with a
            // 40 px label, it is drawn at (154, 154).
            canvas.drawBitmap(gifLabelBitmap, getWidth() - gifLabelBitmap.getWidth() - 6,
                    getHeight() - gifLabelBitmap.getHeight() - 6, null);
        }
    }
}
