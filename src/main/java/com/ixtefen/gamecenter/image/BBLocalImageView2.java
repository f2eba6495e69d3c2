/*
 * Abstract image view that shows a bitmap by id. It takes the bitmap straight from an image cache
 * when present; otherwise it submits a request to the shared loader pool and shows the placeholder
 * meanwhile. Subclasses supply the runnable that performs the load. setImageId and each layout
 * pass both call loadImage while background loading is on. The request field tracks the current
 * request, so repeated layouts for the same id do nothing, and a new id cancels the old request
 * first.
 */
package com.ixtefen.gamecenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BBLocalImageView2 extends ImageView
{
    protected ImageCache cache;
    protected ImageRequest request;
    protected String imageId;
    protected int defaultImageResId;
    protected int errorImageResId;
    /**
     * When false, neither setImageId nor layout starts a load.
     */
    private boolean backgroundLoading = true;

    public BBLocalImageView2(Context context)
    {
        super(context);
    }

    public BBLocalImageView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BBLocalImageView2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int resId)
    {
        defaultImageResId = resId;
    }

    public void setErrorImageResId(int resId)
    {
        errorImageResId = resId;
    }

    public void setImageId(String id, ImageCache imageCache)
    {
        // The id and cache are stored even when background loading is off, so the next layout
        // after it is turned back on can use them.
        imageId = id;
        cache = imageCache;
        if (backgroundLoading)
        {
            loadImage(false);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    public final void cancelLoading()
    {
        // Only an existing request is cancelled and clears the picture; with no request the view
        // is untouched.
        if (request != null)
        {
            request.cancel();
            request = null;
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (backgroundLoading)
        {
            loadImage(true);
        }
    }

    private void loadImage(boolean isFromLayout)
    {
        final int width = getWidth();
        final int height = getHeight();

        boolean needLayout = getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero width and height without wrap_content in both directions means layout has not
        // happened yet, so the load waits for onLayout.
        if (width != 0 || height != 0 || needLayout)
        {
            // A null or empty id cancels any request and clears the image.
            if (TextUtils.isEmpty(imageId))
            {
                if (request != null)
                {
                    request.cancel();
                    request = null;
                }
                setImageBitmap(null);
            }
            else
            {
                // A recorded request with the same id, whether pending or already delivered, makes
                // this call a no-op. A different id cancels it and clears the picture before the
                // new request.
                if (request != null)
                {
                    if (request.getImageId() != null)
                    {
                        if (request.getImageId().equals(imageId))
                        {
                            // when onLayout is triggered again and again, and
                            // imageId not change
                            return;
                        }
                        request.cancel();
                        setImageBitmap(null);
                    }
                }
                // A non-empty id needs a cache here, since it is queried directly.
                ImageCache imageCache = cache;
                String id = imageId;
                LoadCallback callback = new ViewLoadCallback(this, isFromLayout);
                LoadingRunnable runner = getLoadingRunnable();
                Bitmap bitmap = imageCache.get(id);
                LocalImageRequest newRequest;
                // The cached path builds a request with no callback, runner or cache and calls the
                // callback at once. The request is still recorded, so later layouts see the same
                // id and return early.
                if (bitmap != null)
                {
                    // already cached: deliver the bitmap right away
                    newRequest = new LocalImageRequest(bitmap, id, null, null, null, ImageLoaderPool.getDispatcher());
                    callback.onLoaded(newRequest, true);
                }
                else
                {
                    // On a miss the runner and request are linked both ways before submission.
                    newRequest = new LocalImageRequest(null, id, callback, runner, imageCache, ImageLoaderPool.getDispatcher());
                    runner.setRequest(newRequest);
                    // The placeholder shows while the load is queued in the pool.
                    setImageResource(defaultImageResId);
                    ImageLoaderPool.submit(newRequest);
                }
                request = newRequest;
            }
        }
    }

    protected abstract LoadingRunnable getLoadingRunnable();



    /**
     * This method directly set the image bitmap.
     */
    public void setImageBitmapOnLoad(Bitmap bitmap)
    {
        setImageBitmap(bitmap);
    }

    /**
     * When disable background loading, the current request will be canceled
     * immediately
     */
    public void setBackgroundLoading(boolean bEnable)
    {
        // Cancels before clearing the flag, so turning loading off also drops the current picture
        // if a request existed.
        if (!bEnable)
        {
            cancelLoading();
        }
        backgroundLoading = bEnable;
    }
}
