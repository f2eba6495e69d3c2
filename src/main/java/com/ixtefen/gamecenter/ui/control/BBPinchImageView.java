package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.ScreenInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ImageView that shows a bitmap under a matrix, with pinch zoom, double-tap zoom toggling and
 * dragging. Bitmaps over 2048 px on a side, or over 2048 * 2048 pixels, are re-encoded and shown
 * one region at a time.
 */
public class BBPinchImageView extends ImageView {

    ///////////////////////////////////////////////////////////////////////////
    // Scale related

    /**
     * Maximum scale is 200% of {@link #minScale}
     *
     */
    private float maxScale = 2.0f;

    /**
     * Matrix values container
     */
    private final float[] matrixValues = new float[9];

    /**
     * Last pinch distance to calculate the scale factor
     */
    private float lastPinchDistance;

    /**
     * Scale that fits the image into the view, and the minimum scale
     */
    private float fitScale, minScale;

    ///////////////////////////////////////////////////////////////////////////
    // Translation & scale transformation

    Matrix matrix;

    /**
     * Size of the view, set in setFrame; the fit scale is derived from it on every layout.
     */
    private int viewWidth, viewHeight;
    /**
     * Intrinsic size of the drawable now shown. For a region-decoded image this is the decoded
     * region, not the whole image.
     */
    int imageWidth, imageHeight;
    /**
     * Set only for region-decoded images and cleared when a bitmap within the limits is set.
     */
    boolean isLandscape = false, isPortrait = false;
    /**
     * True when the bitmap has fewer than 150 * 150 pixels; such bitmaps may zoom past maxScale.
     */
    private boolean isSmallBitmap = false;
    private int lastTouchX, lastTouchY;
    private boolean isPinching;
    /**
     * The bitmap currently shown. For large images this is the decoded region, owned and recycled
     * by this view.
     */
    private Bitmap bitmap;
    private BitmapRegionDecoder regionDecoder;
    private byte[] imageBytes;
    /**
     * Full size of a region-decoded image; the bounds against which visibleRect is moved.
     */
    int bitmapWidth, bitmapHeight;
    /**
     * Region of the large image now decoded, in full-image pixels.
     */
    Rect visibleRect = new Rect();

    ScaleGestureHelper scaleHelper;
    boolean isScrolling = false;


    ///////////////////////////////////////////////////////////////////////////

    public BBPinchImageView(Context context) {
        super(context);
        // The helper is built before init() because init() may run again from setImageBitmap.
        scaleHelper = new ScaleGestureHelper(this, context);
        init();
    }

    public BBPinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleHelper = new ScaleGestureHelper(this, context);
        init();
    }

    /**
     * Listener told after each clamp whether the horizontal translation hit an edge.
     */
    public void setDragPositionListener(DragPositionListener dragListener){
        this.dragListener = dragListener;
    }

    private DragPositionListener dragListener;

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // 4194304 is 2048 * 2048. Above that pixel count, or above 2048 on either side, only
            // one region is decoded at a time.
            if (bitmap.getWidth() * bitmap.getHeight() > 4194304 || bitmap.getWidth() > 2048 || bitmap.getHeight() > 2048){
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                // A square image counts as portrait.
                if(bitmap.getWidth() > bitmap.getHeight()){
                    isLandscape = true;
                    isPortrait = false;
                }else{
                    isPortrait = true;
                    isLandscape = false;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 35 keeps the in-memory copy small, so decoded regions are lossy.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 35, baos);
                imageBytes = baos.toByteArray();
                try {
                    // The decoder reads from imageBytes, so that array must live as long as
                    // regionDecoder.
                    regionDecoder = BitmapRegionDecoder.newInstance(imageBytes,0, imageBytes.length, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The incoming bitmap is recycled once its bytes are copied, unless it is the
                // bitmap already shown; callers must not use it after this call.
                if (this.bitmap != bitmap) {
                    bitmap.recycle();
                }
                // Portrait images decode the full width and a screen-height strip from the top;
                // landscape ones decode a screen-width strip from the left and full height.
                if(isPortrait){
                    visibleRect.set(0,0, bitmapWidth, ScreenInfo.screenHeight);
                }else{
                    visibleRect.set(0,0, ScreenInfo.screenWidth, bitmapHeight);
                }
                // If newInstance threw, regionDecoder is null here and this line throws.
                this.bitmap = regionDecoder.decodeRegion(visibleRect, null);
                super.setImageBitmap(this.bitmap);
            }else{
                isLandscape = false;
                isPortrait = false;
                // 22500 is 150 * 150 pixels.
                if (bitmap.getWidth() * bitmap.getHeight() < 22500){
                    isSmallBitmap = true;
                }
                this.bitmap = bitmap;
                super.setImageBitmap(bitmap);
            }
            // init() re-reads the drawable size and replaces the matrix; setFrame must run again
            // to set the scales.
            init();
        }
    }

    /**
     * Runs from the constructors and after each bitmap change. It creates a fresh identity matrix,
     * so any zoom or pan is lost.
     */
    private void init() {
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        Drawable d = getDrawable();
        if (d != null) {
            imageWidth = d.getIntrinsicWidth();
            imageHeight = d.getIntrinsicHeight();
        }

        // Render with a software layer
        if (Build.VERSION.SDK_INT >= 11) {
            // The software layer is set only on API 11 and later, where setLayerType exists.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Every layout resets the matrix and recomputes the scale bounds, so zoom and pan do not
        // survive a relayout.
        viewWidth = r - l;
        viewHeight = b - t;

        matrix.reset();

        // Calculate the scales and other sizes
        fitScale = (float) viewWidth / imageWidth;
        if (fitScale * imageHeight > viewHeight) {
            fitScale = (float) viewHeight / imageHeight;
        }
        minScale = fitScale;
        // Zoom is limited to [fitScale, 2 * fitScale].
        maxScale = minScale * 2.0f;

        // Center-fit the image with the scale at view size
        if(isPortrait || isLandscape){
            // Region-decoded images start at scale 1, not at the fit scale.
            scaleAt(1.0f, viewWidth / 2, viewHeight / 2);
        }else{
            scaleAt(fitScale, viewWidth / 2, viewHeight / 2);
        }

        // Translate back to border if exceeded maximum or minimum
        clampTranslation();
        return super.setFrame(l, t, r, b);
    }

    /**
     * Copies all nine matrix values into the shared array, so it is not reentrant.
     */
    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    protected float getScale() {
        // Only the X scale is read; the matrix is always scaled evenly.
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    protected float getTranslateX() {
        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    protected float getTranslateY() {
        return getMatrixValue(matrix, Matrix.MTRANS_Y);
    }

    /**
     * Toggle between {@link #minScale} and {@link #maxScale} around (pivotX, pivotY).
     * Region-decoded large images always zoom around the view center.
     */
    protected final void toggleZoom(int pivotX, int pivotY) {
        // Values within 0.1 of minScale count as not zoomed, so the toggle goes to maxScale;
        // otherwise it goes back to minScale.
        if (minScale != getScale() && getScale() - minScale > 0.1f) {
            float factor = minScale / getScale();
            if (isLandscape || isPortrait) {
                pivotX = viewWidth / 2;
                pivotY = viewHeight / 2;
            }
            scaleAt(factor, pivotX, pivotY);
        } else {
            float factor = maxScale / getScale();
            if (isLandscape || isPortrait) {
                pivotX = viewWidth / 2;
                pivotY = viewHeight / 2;
            }
            scaleAt(factor, pivotX, pivotY);
        }
    }

    /**
     * Scale the image centered at (pivotX, pivotY) with the factor of
     * scale. The new scale should be bounded by
     * {@link #minScale} and {@link #maxScale}; small bitmaps
     * are not limited by {@link #maxScale}.
     *
     * @param factor scale ratio
     */
    private void scaleAt(float factor, int pivotX, int pivotY) {
        // Refused scales leave the matrix untouched, with no partial step. Shrinking is never
        // limited by maxScale, since that check needs factor >= 1.
        if (getScale() * factor < minScale
                || factor >= 1.0f && getScale() * factor > maxScale && !isSmallBitmap) {
            return;
        }
        matrix.postScale(factor, factor);
        // Shifts so the zoom stays centred on the view centre after postScale about the origin.
        matrix.postTranslate(-(viewWidth * factor - viewWidth) / 2.0f, -(viewHeight * factor - viewHeight) / 2.0f);
        // Then moves the image so the pivot, not the view centre, stays under the finger. E.g.
        // pivot 100 px right of centre with factor 2 shifts by -200.
        matrix.postTranslate(-(pivotX - viewWidth / 2) * factor, 0.0f);
        matrix.postTranslate(0.0f, -(pivotY - viewHeight / 2) * factor);
        clampTranslation();
        setImageMatrix(matrix);
    }

    /**
     * Translate the matrix back to a valid translation and notify the drag listener.
     */
    final void clampTranslation() {
        // Set only when the horizontal edge was hit; vertical clamping does not mark an edge.
        boolean isAtBorder = false;
        // Immediately restore if exceeded minimum
        if (getTranslateX() < -(imageWidth * getScale() - viewWidth)) {
            matrix.postTranslate(-(getTranslateX() + imageWidth * getScale() - viewWidth), 0.0f);
            isAtBorder = true;
        }
        // Immediately restore if exceeded maximum
        if (getTranslateX() > 0.0f) {
            matrix.postTranslate(-getTranslateX(), 0.0f);
            isAtBorder = true;
        }

        // Vertical direction
        if (getTranslateY() < -(imageHeight * getScale() - viewHeight)) {
            matrix.postTranslate(0.0f, -(getTranslateY() + imageHeight * getScale() - viewHeight));
        }
        if (getTranslateY() > 0.0f) {
            matrix.postTranslate(0.0f, -getTranslateY());
        }

        // Exactly one listener callback runs per clamp.
        if(isAtBorder && dragListener != null){
            dragListener.onDragAtEdge();
        }else if (dragListener != null){
            dragListener.onDragInside();
        }
        // Center the image
        centerImage();

        setImageMatrix(matrix);
    }

    /**
     * Adds the translation without resetting it, so it must run on a translation already clamped
     * to 0 on that axis.
     */
    private void centerImage() {
        // Center the scaled image on each axis where it is smaller than the view
        if (imageHeight * getScale() < viewHeight) {
            matrix.postTranslate(0.0f, (viewHeight - imageHeight * getScale()) / 2.0f);
        }
        if (imageWidth * getScale() < viewWidth) {
            matrix.postTranslate((viewWidth - imageWidth * getScale()) / 2.0f, 0.0f);
        }
    }

    /**
     * Moves visibleRect by the current translation in the given direction, keeps it within the
     * image, decodes that region and redraws at the same scale.
     */
    final void loadVisibleRegion(boolean isVertical){
        // 1. decide which part of the image will be decoded
        if(isVertical){
            // Stops when the rect is already past an edge and the drag goes further out.
            if(visibleRect.top < 0 && getTranslateY() > 0 || bitmapHeight < visibleRect.bottom && getTranslateY() < 0){
                return;
            }
            // Beyond the top edge the rect is pinned to top 0 and keeps its height.
            if(visibleRect.top - (int)getTranslateY() < 0){
                visibleRect.set(visibleRect.left, 0, visibleRect.right, visibleRect.bottom - visibleRect.top);
            }else if(visibleRect.bottom - (int)getTranslateY() > bitmapHeight){
                visibleRect.set(visibleRect.left, visibleRect.top + bitmapHeight - visibleRect.bottom, visibleRect.right, bitmapHeight);
            }else{
                visibleRect.set(visibleRect.left, visibleRect.top - (int)getTranslateY(), visibleRect.right, visibleRect.bottom - (int)getTranslateY());
            }
        }else{
            if(visibleRect.left < 0 && getTranslateX() > 0 || bitmapWidth < visibleRect.right && getTranslateX() < 0){
                return;
            }
            if(visibleRect.left - (int)getTranslateX() < 0){
                visibleRect.set(0, visibleRect.top, visibleRect.right - visibleRect.left, visibleRect.bottom);
            }else if(visibleRect.right - (int)getTranslateX() > bitmapWidth){
                visibleRect.set(visibleRect.left + bitmapWidth - visibleRect.right, visibleRect.top, bitmapWidth, visibleRect.bottom);
            }else{
                visibleRect.set(visibleRect.left - (int)getTranslateX(), visibleRect.top, visibleRect.right - (int)getTranslateX(), visibleRect.bottom);
            }
        }

        // The scale is read before the reset so it can be applied again to the new region.
        float scale = getScale();

        // 2.1 draw the new bitmap to replace old one
        bitmap.recycle();
        bitmap = regionDecoder.decodeRegion(visibleRect, null);
        // super is called directly so the region is shown without re-entering the large-image path
        // in setImageBitmap.
        super.setImageBitmap(bitmap);

        // 2.2 ensure correct visible area
        matrix.reset();
        matrix.setScale(scale, scale);
        centerImage();
        setImageMatrix(matrix);
    }

    /**
     * Distance between the points (x1, y1) and (x2, y2).
     */
    private static float distance(final float x1, final float x2, final float y1, final float y2) {
        final float x = x1 - x2;
        final float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Touch gesture related

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new PinchGestureListener(this));

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The gesture detector gets the event before any other handling
        if (!gestureDetector.onTouchEvent(event)) {
            // Scroll events
            final int pointer = event.getPointerCount();
            // getAction() keeps the pointer index bits, so pointer events for pointer index 1
            // arrive as 0x105 and 0x106 and are listed apart.
            switch (event.getAction()) {
                // Down event
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case 0x105:
                    isScrolling = false;
                    // Pinching starts only when a down event comes with two or more pointers; a
                    // later second finger goes through this same path.
                    if (pointer >= 2) {
                        // Pinch gesture is started only when two fingers touch the screen at the same time.
                        lastPinchDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                        isPinching = true;
                    } else {
                        lastTouchX = (int) event.getX();
                        lastTouchY = (int) event.getY();
                    }
                    break;
                // Up event
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case 0x106:
                    if (event.getPointerCount() <= 1) {
                        isPinching = false;
                    }
                    break;
                // Scroll event
                case MotionEvent.ACTION_MOVE:
                    if (pointer >= 2 && isPinching) {
                        // Scaling
                        final float newDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                        final float viewDiagLength =
                                (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
                        // The change in finger distance as a share of the view diagonal. E.g. a 50
                        // px spread on a 1000 px diagonal gives factor 1.05.
                        final float factor = (newDistance - lastPinchDistance) / viewDiagLength;
                        lastPinchDistance = newDistance;

                        scaleAt(1 + factor, viewWidth / 2, viewHeight / 2);
                        setImageMatrix(matrix);
                        clampTranslation();
                    } else if (!isPinching) {
                        // Dragging
                        final int deltaX = lastTouchX - (int) event.getX();
                        final int deltaY = lastTouchY - (int) event.getY();
                        lastTouchX = (int) event.getX();
                        lastTouchY = (int) event.getY();
                        // The drag is divided by the scale, so at scale 2 a 10 px finger move
                        // shifts the image 5 px.
                        matrix.postTranslate(-deltaX / getScale(), -deltaY / getScale());

                        // Decode another region of a large image when dragged past the decoded one
                        if(isLandscape &&
                                        (getTranslateX() > 0 ||
                                        getTranslateX() < (visibleRect.left - visibleRect.right) * (getScale() - 1) &&
                                        visibleRect.right < bitmapWidth)){
                            loadVisibleRegion(false);
                        }else if(isPortrait &&
                                (getTranslateY() > 0 ||
                                        getTranslateY() < (visibleRect.top - visibleRect.bottom) * (getScale() - 1) &&
                                                visibleRect.bottom < bitmapHeight)){
                            loadVisibleRegion(true);
                        }else{
                            isScrolling = false;
                            clampTranslation();
                        }
                    }
                    break;
            }
        }
        // All touch events are consumed, so parents never receive them from this view.
        return true;
    }

    /**
     * Get current zoom state of the view.
     *
     * @return true if the scale differs from the minimum scale, false otherwise
     */
    public final boolean isZoomed() {
        // 0.1 is the same tolerance toggleZoom uses.
        final float relativeScale = getScale() - minScale;
        return relativeScale >= 0.1f || relativeScale <= -0.1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The size is cleared so stale dimensions are not used if the view is attached again
        // before a new image.
        imageWidth = 0;
        imageHeight = 0;
        // Only region-decoded bitmaps over 300 px on both sides are recycled on detach; others are
        // left to their owner.
        if((isLandscape || isPortrait) && bitmap != null && bitmap.getWidth() > 300 && bitmap.getHeight() > 300){
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            imageBytes = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decode the region again if it was recycled on detach and no new image was set.
        if (bitmap != null && bitmap.isRecycled() && regionDecoder != null) {
            bitmap = regionDecoder.decodeRegion(visibleRect, null);
            super.setImageBitmap(bitmap);
            init();
        }
    }
}
