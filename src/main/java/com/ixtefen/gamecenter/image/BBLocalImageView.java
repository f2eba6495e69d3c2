/*
 * Image view that loads a bitmap by id through a shared loader pool, starting only once the view
 * has a size or wraps its content in both directions. While no loader exists, each layout pass
 * retries with the stored id. Detaching returns the loader to the pool and clears the picture.
 */
package com.ixtefen.gamecenter.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BBLocalImageView extends ImageView
{
    protected ImageLoader imageLoader;
    protected String imageId;
    protected int defaultImageResId;
    protected int errorImageResId;


    public BBLocalImageView(Context context)
    {
        super(context);
    }


    public BBLocalImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public BBLocalImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    public void setImageId(String imageId)
    {
        this.imageId = imageId;
        // A new load starts only when no loader exists or the current one has finished; otherwise
        // the id is just stored.
        if (this.imageId != null && (imageLoader == null || imageLoader.isFinished()))
        {
            final int width = getWidth();
            final int height = getHeight();

            // A view sized by its content may still have zero width and height
            // before layout.
            boolean needLayout = getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            // Zero width and height without wrap_content means layout has not run yet, so the load
            // waits for onLayout.
            if (width != 0 || height != 0 || needLayout)
            {
                // Any earlier loader is handed back to the pool first, so the view never holds
                // two.
                releaseLoader();
                imageLoader = ImageLoaderPool.load(this, imageId);
            }
        }
    }
    public void setDefaultImageResId(int resId)
    {
        defaultImageResId = resId;
    }

    public void setErrorImageResId(int resId)
    {
        errorImageResId = resId;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Retries a load that was deferred for lack of size.
        if (imageLoader == null && imageId != null)
        {
            setImageId(imageId);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        releaseLoader();
        setImageBitmap(null);
        super.onDetachedFromWindow();
    }

    private void releaseLoader()
    {
        if (imageLoader != null)
        {
            ImageLoaderPool.release(imageLoader);

            imageLoader = null;
            setImageBitmap(null);
        }
    }
}
