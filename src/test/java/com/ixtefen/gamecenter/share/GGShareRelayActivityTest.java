/*
 * Opens GGShareRelayActivity with an "extra_data_type" and the matching extra, then checks what it
 * put on the ChatClipboard singleton and which activity it started. Types 1 and 2 carry text and
 * an image path and are handled at once. Type 3 carries a URL and an app id and waits for a
 * preview from the server, so that test polls. The clipboard is a singleton, so tearDown empties
 * it and no test sees another test's content.
 */
package com.ixtefen.gamecenter.share;

import android.content.Intent;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.message.ChatImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: what another app shares goes on the chat clipboard and the forward selection opens. */
@RunWith(RobolectricTestRunner.class)
public class GGShareRelayActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The fixtures sign in the account "ann" before any share is opened.
        server = Accounts.start();
        Contacts.signIn(server, "ann");
    }

    @After
    public void tearDown() throws Exception {
        ChatClipboard.getInstance().setContent(null);
        Accounts.stop(server);
    }

    /**
     * Puts exactly one string extra next to the type; the type and key together decide which kind
     * of share it is.
     */
    private static GGShareRelayActivity share(int type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GGShareRelayActivity.class)
                .putExtra("extra_data_type", type).putExtra(key, value);
        return Contacts.open(GGShareRelayActivity.class, intent);
    }

    @Test
    public void sharedTextAndImageGoOnTheClipboardAndOpenForwardSelection() {
        GGShareRelayActivity relay = share(1, "extra_text", "look at this");
        // The relay finishes itself right after handing off.
        assertTrue(relay.isFinishing());
        assertEquals(GGForwardSelectionActivity.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("look at this", ((PastedMessage) ChatClipboard.getInstance().getClip()).text);

        relay = share(2, "extra_image_path", "/sdcard/shot.png");
        // The image share is read with peek and comes back as a ChatImageMessage with the same
        // path.
        assertEquals("/sdcard/shot.png", ((ChatImageMessage) ChatClipboard.getInstance().peek()).getPath());
        assertEquals(GGForwardSelectionActivity.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedPageIsPreviewedByTheServerAndEmptySharesOpenNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GGShareRelayActivity.class).putExtra("extra_data_type", 3)
                .putExtra("extra_url", "https://events.gamecenter.example/week").putExtra("extra_app_id", 7);
        final GGShareRelayActivity relay = Contacts.open(GGShareRelayActivity.class, intent);
        // Idles the main looper in each poll because the preview reply must be handled there
        // before the forward screen starts. peekNextStartedActivity leaves the intent in place for
        // the assertion below.
        Await.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            return shadowOf(relay).peekNextStartedActivity() != null;
        });
        assertEquals(GGForwardSelectionActivity.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
        // The clip text is the URL's host, a newline, then the full URL.
        assertEquals("events.gamecenter.example\nhttps://events.gamecenter.example/week",
                ((PastedMessage) ChatClipboard.getInstance().getClip()).text);

        // Cleared before the empty share, so the null checks below can only come from that share.
        ChatClipboard.getInstance().setContent(null);
        // Empty text finishes the relay without starting anything and without putting anything on
        // the clipboard.
        GGShareRelayActivity empty = share(1, "extra_text", "");
        assertTrue(empty.isFinishing());
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        assertEquals(null, ChatClipboard.getInstance().peek());
    }
}
