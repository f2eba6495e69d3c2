/*
 * Tests the image crop path: ImageSelector, given crop options, starts CropImageActivity for a
 * result with a square aspect and an output path. The test then builds that screen from the same
 * intent, presses its button and feeds the result back to the host, whose callback gets a path to
 * a 16 by 16 image. A second test starts the crop screen without an input image and checks that it
 * cancels with an error message. The host activity and session are made fresh in setUp and torn
 * down in tearDown.
 */
package com.ixtefen.gamecenter.ui.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.helper.ImageSelector;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picked image with crop options goes through the crop screen, which writes the crop. */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    /**
     * An empty subclass so Robolectric can build a concrete BBBaseActivity to act as the host.
     */
    public static class Screen extends BBBaseActivity {
    }

    private ActivityController<Screen> host;

    @Before
    public void setUp() {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        // The session is set before the host activity is built and set up.
        AppState.getInstance().setSession("player", 10001L, new Integer[16], null);
        host = Robolectric.buildActivity(Screen.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // Runs the host through pause, stop and destroy, then waits for background work to finish
        // and connections to close, so nothing carries over to the next test.
        host.pause().stop().destroy();
        Await.backgroundIdleAndDisconnected();
    }

    /**
     * Depth-first search that returns the first Button found in the view tree, or null if there is
     * none. The test takes the crop screen's first button as the one that confirms the crop.
     */
    private static Button done(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = done(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void selectedImageIsCroppedToTheAskedSize() throws Exception {
        File input = TestImages.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png"));
        Bundle options = new Bundle();
        // Asking for a 16 by 16 crop is what should make the request square and the written image
        // 16 by 16.
        options.putInt("crop_width", 16);
        options.putInt("crop_height", 16);
        final String[] chosen = new String[1];
        ImageSelector selector = new ImageSelector();
        selector.setup(host.get(), options, path -> chosen[0] = path);

        selector.selectImage(input.getPath());
        // selectImage does not crop by itself. It starts the crop screen for a result, and the
        // shadow lets the test read that request back.
        Intent request = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), request.getComponent().getClassName());
        // Integer division of aspect_x by aspect_y gives 1 for a square request. A missing
        // aspect_y would read as 0 and throw instead of passing.
        assertEquals(1, request.getIntExtra("aspect_x", 0) / request.getIntExtra("aspect_y", 0));

        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        done(crop.getWindow().getDecorView()).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Hands the crop screen's result to the host as if it had returned. The selector's
        // callback then receives the output_path that was in the request.
        shadowOf(host.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(request.getStringExtra("output_path"), chosen[0]);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image size from the file header, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(chosen[0], bounds);
        assertEquals(16, bounds.outWidth);
        assertEquals(16, bounds.outHeight);
    }

    @Test
    public void missingInputReturnsItsError() {
        // The intent carries an output path but no input image.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("output_path", "/tmp/out.jpg");
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // The message ends in "null", showing the missing input is passed into the error text as
        // null.
        assertEquals("cannot load image: null", shadowOf(crop).getResultIntent().getStringExtra("error"));
    }
}
