/*
 * Tests the image browser that pages through every image of one chat session, without the game
 * fixture. `setUp` signs in user 10001 and fills a session under a key unique to the test. Message
 * 1 carries images f1 and f2, message 2 is text, message 3 has image f3, and message 4 is a game
 * image with no id; the browser counts 3 images, so message 4 adds none. Only f2 is written to
 * storage, which decides what can be saved. `open` starts the browser through a plain activity and
 * destroys the previous browser first.
 */
package com.ixtefen.gamecenter.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

import java.io.File;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every image of a chat session in one pager, "i/N", save when stored, forward. */
@RunWith(RobolectricTestRunner.class)
public class ChatImageBrowserTest {
    /**
     * Only the last browser opened is kept; `open` destroys the one before, and `tearDown`
     * destroys this one.
     */
    private ActivityController<GGImageBrowsingActivity> controller;
    /**
     * The nanosecond suffix gives every test its own session, so images from earlier tests in the
     * same session manager cannot change the count.
     */
    private final String key = "chat." + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        // Messages 3 and 4 are sent by this user and messages 1 and 2 by user 42, so images are
        // counted from both sides.
        AppState.getInstance().setSession("player", 10001L, new Integer[16], null);
        ChatSession session = ChatSessionManager.getInstance().getSession(key);
        session.addMessage(new SessionMessage(1, "img", "f1,f2", 42));
        session.addMessage(new SessionMessage(2, "text", "hello", 42));
        session.addMessage(new SessionMessage(3, "game_image", "{\"image_id\":\"f3\"}", 10001));
        session.addMessage(new SessionMessage(4, "game_image", "{}", 10001));
        // f2 is the only image with a stored file; f1 and f3 are not stored.
        TestImages.write(new File(StorageManager.getInstance().getImagePath("f2")));
        // The clipboard is shared, so it is cleared to keep an earlier forward out of this test.
        ChatClipboard.getInstance().setForwardItem(null);
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        Await.backgroundIdleAndDisconnected();
    }

    private GGImageBrowsingActivity open(long msgId, int index) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is built by `start` and read from the opening activity, so the test uses the
        // same extras as the app.
        GGImageBrowsingActivity.start(from, key, msgId, index);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(GGImageBrowsingActivity.class, intent).setup();
        return controller.get();
    }

    private static Toolbar toolbar(AppCompatActivity activity) {
        return (Toolbar) activity.findViewById(R.id.com_ixtefen_gamecenter_toolbar);
    }

    @Test
    public void opensOnTheTappedImageAndCountsThemAll() throws Exception {
        GGImageBrowsingActivity browser = open(1, 1);
        // Index 1 of message 1 is f2, the second of f1, f2 and f3, hence "2/3". The title is set
        // after loading, so it is awaited.
        Await.until(() -> "2/3".equals(String.valueOf(toolbar(browser).getTitle())));
        assertFalse(toolbar(browser).getMenu().findItem(R.id.action_share).isVisible());
    }

    @Test
    public void savesOnlyAStoredImage() throws Exception {
        GGImageBrowsingActivity browser = open(3, 0);
        Await.until(() -> "3/3".equals(String.valueOf(toolbar(browser).getTitle())));
        // f3 has no stored file, so saving it writes nothing to the pictures folder.
        toolbar(browser).getMenu().performIdentifierAction(R.id.action_save, 0);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GameCenter/f2.jpg");
        assertFalse(new File(saved.getParent(), "f3.jpg").exists());

        open(1, 1);
        // `controller` now holds the browser that `open` just created.
        GGImageBrowsingActivity second = controller.get();
        Await.until(() -> "2/3".equals(String.valueOf(toolbar(second).getTitle())));
        toolbar(second).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving happens in the background, so the test waits for the file before it reads the
        // toast.
        Await.until(saved::exists);
        assertEquals("Image saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forwardPutsTheImageOnTheClipboardAndOpensTheForwardChoice() throws Exception {
        GGImageBrowsingActivity browser = open(3, 0);
        Await.until(() -> "3/3".equals(String.valueOf(toolbar(browser).getTitle())));
        toolbar(browser).getMenu().performIdentifierAction(R.id.action_forward, 0);

        // Forwarding puts a message item holding f3 on the clipboard, starts the forward choice
        // and finishes the browser.
        assertEquals("f3", ((MessageItem) ChatClipboard.getInstance().getForwardItem()).imageId);
        assertEquals(GGForwardSelectionActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }
}
