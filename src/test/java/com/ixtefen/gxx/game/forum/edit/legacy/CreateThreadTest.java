/*
 * Robolectric tests for the legacy create-thread screen and the image screens it starts. setUp
 * opens a fresh create screen for forum 7 in every test. pickImage answers the album request with
 * a fixture image, and enterInDialog taps the link or video button, types into the dialog it shows
 * and confirms. The images, link and video gathered on the screen are sent together and stored by
 * the replacement forum as JSON text. The image editor and image list are started for result and
 * opened here from their recorded intents.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.forum.ui.ForumFixture;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ForumService;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a thread with images, a link and a video; editing and listing its images. */
@RunWith(RobolectricTestRunner.class)
public class CreateThreadTest {
    /**
     * Recreated for every test; the tests read its title and content fields, picked images, video
     * list and previews.
     */
    private GameForumCreateThreadActivity_ screen;

    @Before
    public void setUp() throws Exception {
        ForumFixture.start();
        screen = ForumFixture.open(GameForumCreateThreadActivity_.class,
                GameForumCreateThreadActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setForumId(7).get());
    }

    @After
    public void tearDown() throws Exception {
        ForumFixture.stop();
    }

    private void enterInDialog(int button, String text) {
        screen.findViewById(button).performClick();
        // The button shows a support-library AlertDialog, found as the latest dialog; its only
        // EditText takes the address.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ForumFixture.find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything that confirming queued, so the screen shows the
        // entry before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    private void pickImage() throws Exception {
        screen.findViewById(R.id.btn_album).performClick();
        // Replies to the album's activity-for-result with a fixture image; each call adds one more
        // image to the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                ForumFixture.picked(ForumFixture.image()));
    }

    @Test
    public void threadWithImageLinkAndVideoIsSaved() throws Exception {
        screen.editTitle.setText("Montage");
        screen.editContent.setText("My best plays");
        pickImage();
        enterInDialog(R.id.btn_link, "https://clips.example/1");
        enterInDialog(R.id.btn_video, "https://video.example/1.mp4");
        // An entered video shows its preview, and the link is shown as text.
        assertEquals(View.VISIBLE, screen.videoPreviewView.getVisibility());
        assertEquals("https://clips.example/1", screen.textLink.getText().toString());

        screen.findViewById(R.id.btn_send).performClick();
        // The save is asynchronous; the screen finishing marks that it has completed.
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        ForumService.ForumThread thread = ForumFixture.forum.thread(shadowOf(screen).getResultIntent().getIntExtra("thread_id", 0));
        assertEquals("Montage", thread.title);
        // The stored attachments are JSON text. The image is found by its type, while the link and
        // the video each appear as a whole object with type and link_url.
        assertTrue(thread.attachments.contains("\"type\":\"image\""));
        assertTrue(thread.attachments.contains("{\"type\":\"link\",\"link_url\":\"https://clips.example/1\"}"));
        assertTrue(thread.attachments.contains("{\"type\":\"video\",\"link_url\":\"https://video.example/1.mp4\"}"));
    }

    @Test
    public void imageIsRotatedCroppedAndSavedOverTheChosenOne() throws Exception {
        pickImage();
        // The path of the first picked image, which the editor must receive and then replace.
        String original = screen.images.get(0);
        screen.imageLeft.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Tapping the left image starts the editor for result, with that image's path in
        // EXTRA_IMAGE_URL.
        assertEquals(original, edit.getStringExtra("EXTRA_IMAGE_URL"));

        GameForumEditImageActivity_ editor = ForumFixture.open(GameForumEditImageActivity_.class, edit);
        editor.findViewById(R.id.btn_rotate).performClick();
        assertEquals(View.VISIBLE, editor.rotateLayout.getVisibility());
        // btn_rotate reveals the rotate controls and btn_rotate2 turns the image, which then
        // measures 20 wide by 40 high in the crop view.
        editor.findViewById(R.id.btn_rotate2).performClick();
        assertEquals(20, editor.cropView.getImage().getWidth());
        assertEquals(40, editor.cropView.getImage().getHeight());
        // Saving writes the edited image to a file and finishes with that file's path as the
        // result.
        Contacts.clickMenu(editor, R.id.action_save);

        assertTrue(editor.isFinishing());
        String saved = shadowOf(editor).getResultIntent().getStringExtra("EXTRA_IMAGE_URL");
        assertTrue(new File(saved).length() > 0);
        // Feeding the editor's result back under the original request intent puts the saved file
        // in place of the first image.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertNotEquals(original, screen.images.get(0));
        assertEquals(saved, screen.images.get(0));
    }

    @Test
    public void imagesAreListedAndTheVideoRemoved() throws Exception {
        pickImage();
        pickImage();
        // With two images picked, tapping the image strip starts the list screen for result, and
        // the list holds exactly 2 items.
        screen.layoutImages.performClick();
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        GameForumImageListActivity_ images = ForumFixture.open(GameForumImageListActivity_.class, list.intent);
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());

        enterInDialog(R.id.btn_video, "https://video.example/2.mp4");
        // The delete icon inside the video preview hides the preview and empties the screen's
        // video list.
        screen.videoPreviewView.findViewById(R.id.iv_btn_delete).performClick();
        assertEquals(View.GONE, screen.videoPreviewView.getVisibility());
        assertTrue(screen.videos.isEmpty());
    }
}
