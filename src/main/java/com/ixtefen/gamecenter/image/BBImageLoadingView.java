/*
 * Frame layout that holds a single pinch-zoom image view filling it and shows either a bitmap or
 * an error image in it. When tapped while not zoomed, it removes itself from its parent. The
 * bitmap field keeps the shown image so it can be recycled on that dismissal or on detach.
 * Progress calls go through a progressBar field and only act when it is non-null; hiding it also
 * clears the loading flag.
 */
package com.ixtefen.gamecenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.resources.DrawableRes;
import com.ixtefen.gamecenter.ui.control.BBPinchImageView;

/**
 * A view that displays a loading animation and an image.
 */
public class BBImageLoadingView extends FrameLayout
{
    /**
     * Last bitmap handed in or decoded from file; set to null once a large bitmap is recycled.
     */
    protected Bitmap bitmap;
    private boolean loading = false;
    protected BBPinchImageView pinchView;
    private ProgressBar progressBar;

    public BBImageLoadingView(Context context)
    {
        super(context);
        initView(context);
    }

    public BBImageLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public BBImageLoadingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        // Being clickable makes the frame consume touch-downs, so the later up event that
        // dismisses it is delivered.
        setClickable(true);
        pinchView = new BBPinchImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(pinchView, params);
    }

    public void setImageBitmap(Bitmap image)
    {
        bitmap = image;

        // A null image shows the shared error drawable instead of an empty view. Either way the
        // progress indicator is hidden.
        if (bitmap == null)
        {
            pinchView.setImageBitmap(ResourceUtils.getBitmap(DrawableRes.com_ixtefen_gamecenter_image_error));
        }
        else
        {
            pinchView.setImageBitmap(image);
        }

        hideProgress();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Only a release with at most one pointer is considered. While the image is zoomed it is
        // left alone, so ending a zoom gesture does not close the view. The super result is still
        // returned, so this method itself does not claim the event.
        if (ev.getAction() == MotionEvent.ACTION_UP && ev.getPointerCount() <= 1)
        {
            if (pinchView.isZoomed())
            {
                // do nothing
            }
            else
            {
                // When not zooming, treat it as a click.
                releaseImage();
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup)
                {// remove on clicked
                    ((ViewGroup) parent).removeView(BBImageLoadingView.this);
                }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void releaseImage()
    {
        // The drawable's callback is cleared and the drawable removed before recycling, so the
        // image view never holds a recycled bitmap.
        if (pinchView.getDrawable() != null)
        {
            pinchView.getDrawable().setCallback(null);
        }

        pinchView.setImageDrawable(null);

        // recycle only bitmaps larger than 300x300
        if (bitmap != null && bitmap.getWidth() > 300 && bitmap.getHeight() > 300)
        {
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
            }

            bitmap = null;
        }
    }

    public void setPos(float pos)
    {
        if (progressBar != null)
        {
            // pos is a fraction of completion, so 0.42 becomes progress 42.
            progressBar.setProgress((int) (pos * 100));
        }
    }
    
    public void setImageBitmapFile (String fileId)
    {
        Bitmap image = null;
        // The image directory is prepared before the path is resolved and decoded. If decoding
        // returns null, the current image and progress state are left unchanged.
        ImageDirectory.prepare();
        image = BitmapFactory.decodeFile(StorageManager.getInstance().getImagePath(fileId));
        if (image != null)
        {
        	bitmap = image;
        	pinchView.setImageBitmap(image);
        	hideProgress();
        }
    }

    private void hideProgress()
    {
        if (progressBar != null)
        {
            progressBar.setVisibility(View.INVISIBLE);
            loading = false;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Detaching frees the image the same way a tap does and drops the progress bar reference.
        releaseImage();
        progressBar = null;
    }

    public void setImageNotFound()
    {
        // Hides progress and reports the missing image through the shared error reporter; the
        // current picture is not changed.
        hideProgress();

        ErrorReporter.getInstance().report("Image Not Found");
    }

    public BBPinchImageView getPinchView()
    {
        return pinchView;
    }
    
    

}
