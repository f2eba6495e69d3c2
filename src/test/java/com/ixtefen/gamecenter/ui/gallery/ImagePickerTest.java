/*
 * Drives the image picker from its launch intent to the result it returns, under Robolectric.
 * setUp fills a fake media provider with four pictures in two albums, and each test starts the
 * picker with a mode and an options bundle. The tests find album and image cells by walking the
 * window's view tree, click them, and hand the album screen's result back into the picker by hand.
 * The album screen must be opened through openCameraAlbum, which records the intent later passed
 * to receiveResult. Every controller built by open() is kept so tearDown can take it down before
 * background work is awaited.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.gallery.album.BBGalleryAlbumActivity;
import com.ixtefen.gamecenter.ui.gallery.album.BBGalleryAlbumMultipleSelectView;
import com.ixtefen.gamecenter.ui.gallery.album.view.BBGalleryImageItemBaseView;
import com.ixtefen.gamecenter.ui.gallery.album.view.BBGalleryMultipleImageItemView;
import com.ixtefen.gamecenter.ui.gallery.view.BBGalleryAlbumItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker as its callers start it: albums, an album's images, single and multiple choice. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Every controller built by open(), in opening order; tearDown walks this list so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    /**
     * Paths of the three pictures whose MIME types the options allow: a1 and a2 are in album 7, b1
     * in album 9.
     */
    private String a1, a2, b1;
    /**
     * Set by openCameraAlbum and reused as the request intent when the album's result is fed back
     * to the picker; it stays null until that helper runs.
     */
    private Intent albumIntent;

    @Before
    public void setUp() {
        // Registry, ready flag and session are set before any test builds an activity; tearDown
        // resets the flag.
        AppRegistry.init(RuntimeEnvironment.getApplication());
        AppRegistry.ready = true;
        AppState.getInstance().setSession("player", 10001L, new Integer[16], null);
        // The paths only need to be distinct strings under the cache dir; no file is written
        // there.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        a1 = new File(dir, "a1.jpg").getPath();
        a2 = new File(dir, "a2.png").getPath();
        b1 = new File(dir, "b1.jpg").getPath();
        // Camera (id 7) holds a1 and a2, Screenshots (id 9) holds b1 and a gif; the gif is outside
        // the options' support_type list, so a query filtered by those types returns three rows.
        PickerMediaStore.install(new Object[] {a1, 7L, "Camera", "image/jpeg"},
                new Object[] {a2, 7L, "Camera", "image/png"},
                new Object[] {b1, 9L, "Screenshots", "image/jpeg"},
                new Object[] {"/sdcard/c.gif", 9L, "Screenshots", "image/gif"});
    }

    @After
    public void tearDown() throws Exception {
        // Each screen is taken down in the order it was opened, before the ready flag is cleared
        // and background work is awaited.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppRegistry.ready = false;
        Await.backgroundIdleAndDisconnected();
    }

    /**
     * Builds the picker's launch intent: the mode goes in gallery_mode, and the bundle carries the
     * allowed MIME types and the selection limit. For example, pickerIntent(290, 1) allows one
     * image, and the jpeg/png list is what makes the provider drop the gif row.
     */
    private static Intent pickerIntent(int mode, int max) {
        Bundle options = new Bundle();
        options.putStringArray("support_type", new String[] {"image/jpeg", "image/png"});
        options.putInt("max_selection_count", max);
        return new Intent(RuntimeEnvironment.getApplication(), BBGalleryActivity.class)
                .putExtra("gallery_mode", mode).putExtra("options_bundle", options);
    }

    /**
     * setup() takes the activity through create, start and resume to visible; the controller is
     * recorded for tearDown.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Polls until at least one visible view of the type is in the window, then returns the matches
     * in tree order; found is cleared on each poll so a retry never keeps views from an earlier
     * pass.
     */
    private static <V extends View> List<V> cells(final Activity activity, final Class<V> type) throws Exception {
        final List<V> found = new ArrayList<V>();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found.clear();
                collect(activity.getWindow().getDecorView(), type, found);
                return !found.isEmpty();
            }
        });
        return found;
    }

    /**
     * Pre-order walk: a matching parent is added before its children, so list indices follow
     * layout order. Only a view's own visibility flag is checked, so a visible child of a hidden
     * parent is still collected.
     */
    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Opens the picker, taps the "Camera" album and opens the album screen it starts. */
    private Activity openCameraAlbum(BBGalleryActivity picker) throws Exception {
        List<BBGalleryAlbumItemView> albums = cells(picker, BBGalleryAlbumItemView.class);
        // The provider's rows carry two album ids, so there are two album cells; the first must be
        // Camera, as the extras below confirm.
        assertEquals(2, albums.size());
        albums.get(0).performClick();
        // The album screen is started for a result; the test waits until the picker has asked for
        // it, then takes and removes that request.
        Await.until(() -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        albumIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(7L, albumIntent.getLongExtra("album_id", -1));
        assertEquals("Camera", albumIntent.getStringExtra("album_name"));
        // Robolectric does not launch the started activity itself, so it is built here from the
        // captured intent.
        return open(BBGalleryAlbumActivity.class, albumIntent);
    }

    @Test
    public void singlePickReturnsTheImageToTheCaller() throws Exception {
        BBGalleryActivity picker = open(BBGalleryActivity.class, pickerIntent(289, 0));
        Activity album = openCameraAlbum(picker);
        // The album query binds the two allowed MIME types as two placeholders, which the provider
        // records.
        assertTrue(PickerMediaStore.lastSelection.contains("IN (?,?)"));

        List<BBGalleryImageItemBaseView> images = cells(album, BBGalleryImageItemBaseView.class);
        assertEquals(2, images.size());
        // Index 1 is the second Camera row, a2; its first child is the part of the cell that takes
        // the tap.
        images.get(1).getChildAt(0).performClick();
        Await.until(album::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent albumResult = shadowOf(album).getResultIntent();
        assertEquals(a2, albumResult.getStringExtra("selected_image"));

        // The same intent the picker started is passed back, so the result reaches its request;
        // the picker then finishes with a file URI built from the path.
        shadowOf(picker).receiveResult(albumIntent, Activity.RESULT_OK, albumResult);
        assertTrue(picker.isFinishing());
        assertEquals(Uri.fromFile(new File(a2)).toString(), shadowOf(picker).getResultIntent().getStringExtra("selected_image_item"));
    }

    @Test
    public void multiplePickStopsAtTheMaximumAndReturnsTheSelection() throws Exception {
        // A limit of 1, so the second tap below must be refused.
        BBGalleryActivity picker = open(BBGalleryActivity.class, pickerIntent(290, 1));
        Activity album = openCameraAlbum(picker);
        List<BBGalleryMultipleImageItemView> images = cells(album, BBGalleryMultipleImageItemView.class);

        // Child 1 of each cell toggles its selection; a1 is taken first, so a2 is the one refused
        // with the toast.
        images.get(0).getChildAt(1).performClick();
        images.get(1).getChildAt(1).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You can select up to 1 images.", ShadowToast.getTextOfLatestToast());
        // The first Button in the tree is the OK button, showing selected count over the limit.
        Button ok = cells(album, Button.class).get(0);
        assertEquals("OK(1/1)", ok.getText().toString());
        // Re-initialising the selection view must keep the count; the last Button found afterwards
        // still reads 1 of 1.
        cells(album, BBGalleryAlbumMultipleSelectView.class).get(0).initViews();
        List<Button> buttons = cells(album, Button.class);
        assertEquals("OK(1/1)", buttons.get(buttons.size() - 1).getText().toString());

        ok.performClick();
        assertTrue(album.isFinishing());
        ArrayList<String> chosen = shadowOf(album).getResultIntent().getStringArrayListExtra("selected_images");
        // Only the first pick, a1, is in the returned list.
        assertEquals("[" + a1 + "]", chosen.toString());
    }

    @Test
    public void pickerWithoutOptionsClosesAtOnce() {
        // No options bundle at all: the picker finishes during setup.
        BBGalleryActivity picker = open(BBGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BBGalleryActivity.class).putExtra("gallery_mode", 289));
        assertTrue(picker.isFinishing());
    }
}
