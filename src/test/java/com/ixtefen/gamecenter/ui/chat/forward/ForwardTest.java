/*
 * Tests forwarding a picture from the chat clipboard. A 4×4 PNG is written to the image store as
 * picture1, a MessageItem naming it goes on ChatClipboard, and the forward chooser is opened from
 * a bare host and its first target picked. The chat that opens asks to send the picture. After
 * confirming, bob must receive exactly those PNG bytes as the attachment, the forward item must be
 * cleared, and the chat must start a screen whose EXTRA_IS_FORWARDING is false.
 */
package com.ixtefen.gamecenter.ui.chat.forward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.ImageDirectory;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.ui.chat.ChatTestCase;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gas.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the item on the chat clipboard goes to the chat picked for it. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest extends ChatTestCase {

    @Test
    public void aPictureOfTheBrowserGoesToThePickedBuddy() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        chats.buddies(me, bob.userId);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The bytes stay in png to compare with what bob receives. PNG is lossless, so the quality
        // of 100 does not change them.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The directory is prepared before the file is opened inside it.
        ImageDirectory.prepare();
        FileOutputStream file = new FileOutputStream(StorageManager.getInstance().getImagePath("picture1"));
        file.write(png.toByteArray());
        file.close();

        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        ChatClipboard.getInstance().setForwardItem(new MessageItem("picture1", 5));
        GGForwardSelectionActivity.start(browser);
        Activity chooser = chats.open(GGForwardSelectionActivity.class, shadowOf(browser).getNextStartedActivity());
        ListView targets = (ListView) chooser.findViewById(R.id.com_ixtefen_gamecenter_forward_targets);
        // Row 0 is expected to be bob, the only buddy, as the received attachment confirms.
        targets.performItemClick(null, 0, 0);
        // Picking a target finishes the chooser and starts the chat it opens next.
        assertTrue(chooser.isFinishing());

        GGChatActivity chat = chats.open(GGChatActivity.class, shadowOf(chooser).getNextStartedActivity());
        // Runs the chat's posted tasks so its dialog asking to send exists, then accepts it.
        ShadowLooper.idleMainLooper();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(Arrays.equals(png.toByteArray(), bob.await(TCPChatExResponse.class).attachment.toByteArray()));
        assertNull(ChatClipboard.getInstance().getForwardItem());
        Intent again = shadowOf(chat).getNextStartedActivity();
        // The default is true, so a missing extra fails as well.
        assertFalse(again.getBooleanExtra("EXTRA_IS_FORWARDING", true));
    }
}
