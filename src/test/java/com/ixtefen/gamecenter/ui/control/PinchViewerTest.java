/*
 * Checks BBImageLoadingView and its BBPinchImageView. setUp puts the viewer into a FrameLayout
 * built on a set-up Activity. layout forces an exact size, event builds single-pointer
 * MotionEvents, and doubleTap sends down, up, 50 ms of main-looper time, then a second down. The
 * tests check the fitted scale, double-tap zoom, panning in image units, closing on an unzoomed
 * tap, and the decoded region of a large bitmap.
 */
package com.ixtefen.gamecenter.ui.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.BBImageLoadingView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pinch viewer: fit, double-tap zoom, pan, tap to close, region decoding of large images. */
@RunWith(RobolectricTestRunner.class)
public class PinchViewerTest {
    private FrameLayout parent;
    private BBImageLoadingView viewer;

    @Before
    public void setUp() {
        // AppRegistry is set up first, before the activity or any view is built.
        AppRegistry.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        viewer = new BBImageLoadingView(activity);
        parent.addView(viewer);
    }

    private void layout(int width, int height) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
    }

    /**
     * Down time and event time are the same instant, with no meta state; coordinates are in view
     * pixels.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void storedImageFitsTheViewAndDoubleTapZoomsAndPans() throws Exception {
        TestImages.write(new File(StorageManager.getInstance().getImagePath("pic")));
        viewer.setImageBitmapFile("pic");
        layout(400, 400);
        BBPinchImageView pinch = viewer.getPinchView();
        // A scale of 10 in a 400 pixel view means the fitted side of the stored picture spans 40
        // image pixels.
        assertEquals(10f, pinch.getScale(), 0.001f);
        assertFalse(pinch.isZoomed());

        // Double-tapping an unzoomed image doubles the scale, from 10 to 20.
        doubleTap(pinch, 100, 200);
        assertTrue(pinch.isZoomed());
        assertEquals(20f, pinch.getScale(), 0.001f);

        // The UP ends the double-tap gesture. A drag of 20 screen pixels, from 200 to 180, then
        // moves the translation by 20 / 20 = 1, so translation is in image units.
        float x = pinch.getTranslateX();
        pinch.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 200));
        pinch.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
        pinch.onTouchEvent(event(MotionEvent.ACTION_MOVE, 180, 200));
        assertEquals(x - 20f / pinch.getScale(), pinch.getTranslateX(), 0.001f);
    }

    @Test
    public void tapWhenNotZoomedClosesTheViewer() {
        // A 40 by 20 bitmap is not zoomed after layout, so a single tap must detach the viewer
        // from its parent.
        viewer.setImageBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        layout(400, 400);
        viewer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        viewer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
        assertNull(viewer.getParent());
    }

    /**
     * Runs in native graphics mode so the 4000 by 1000 bitmap has real pixel data for region
     * decoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void largeImageIsDecodedByRegionsAndAZoomedDragInsideKeepsTheRegion() {
        BBPinchImageView pinch = viewer.getPinchView();
        // A 4000 by 1000 image is landscape, and in an 800 by 3000 view only part of its width is
        // decoded into visibleRect.
        pinch.setImageBitmap(Bitmap.createBitmap(4000, 1000, Bitmap.Config.ARGB_8888));
        layout(800, 3000);
        assertTrue(pinch.isLandscape);
        assertEquals(4000, pinch.bitmapWidth);
        int regionWidth = pinch.visibleRect.width();
        assertTrue(regionWidth < 4000);

        doubleTap(pinch, 400, 1500);
        assertTrue(pinch.getScale() > 1f);
        pinch.onTouchEvent(event(MotionEvent.ACTION_UP, 400, 1500));
        pinch.onTouchEvent(event(MotionEvent.ACTION_DOWN, 400, 1500));
        // A 10 pixel drag after the zoom leaves the region at the left edge with the same width.
        pinch.onTouchEvent(event(MotionEvent.ACTION_MOVE, 390, 1500));
        assertEquals(0, pinch.visibleRect.left);
        assertEquals(regionWidth, pinch.visibleRect.width());
    }

    private static void doubleTap(BBPinchImageView pinch, float x, float y) {
        pinch.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        pinch.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // Lets the main looper run 50 ms of posted work between the first tap and the second down.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        pinch.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
    }
}
