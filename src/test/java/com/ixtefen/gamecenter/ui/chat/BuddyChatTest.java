/*
 * Robolectric tests of a one-to-one GGChatActivity. ChatTestCase supplies chats, which signs in,
 * holds the server and opens screens. A Contacts.OtherUser plays the buddy: await reads what
 * reaches it and send sends it a message. The tests trace typed text, a picked picture and a
 * refused message through the screen's rows, the chat database and the ChatSession kept under the
 * key "chat." plus the buddy's id.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gas.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a buddy chat sends what is typed and shows what comes. */
@RunWith(RobolectricTestRunner.class)
public class BuddyChatTest extends ChatTestCase {

    @Test
    public void typedTextGoesToTheBuddyAndTheReplyShows() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        GGChatActivity chat = chats.open(GGChatActivity.class,
                GGChatActivity.getBuddyChatIntent(RuntimeEnvironment.getApplication(), bob.userId));

        // Surrounding spaces are trimmed: "  hello  " reaches bob as "hello".
        ChatTests.send(chat, "  hello  ");
        assertEquals("hello", ChatTests.text(bob.await(TCPChatExResponse.class).data));
        // The reply targets alice's id, cast to int for the builder, and carries sequence id 7.
        bob.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(7).data(ChatTests.utf8("hi back")).build());

        ChatTests.awaitRows(chat, 2);
        assertEquals(Arrays.asList("hello", "hi back"), ChatTests.rows(chat));
        // Both the sent and the received message are stored in the chat table.
        assertEquals(2, BBDatabaseHelper.getInstance().getChatMsgDao().queryForAll().size());
        // Index 0 is the first message, alice's own, and the server's acceptance must leave it
        // marked sent.
        SessionMessage mine = ChatSessionManager.getInstance().getSession("chat." + bob.userId).getMessages().get(0);
        assertEquals(SessionMessage.STATUS_SENT, mine.getStatus());
    }

    @Test
    public void blankTextStaysAndMarkedTextGoesAsWritten() throws Exception {
        chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        GGChatActivity chat = chats.open(GGChatActivity.class,
                GGChatActivity.getBuddyChatIntent(RuntimeEnvironment.getApplication(), bob.userId));
        // Text that is only spaces is not sent and stays in the input field.
        ChatTests.send(chat, "   ");
        assertEquals("   ", ((TextView) chat.findViewById(R.id.buddy_chat_content)).getText().toString());
        // This text starts with a space and a \0 character and ends with a space. It must arrive
        // exactly as typed, unlike the trimmed case in the first test.
        String marked = " \0" + "0123456789abcdef0123456789abcdef ";
        ChatTests.send(chat, marked);
        assertEquals(marked, ChatTests.text(bob.await(TCPChatExResponse.class).data));
    }

    @Test
    public void aPictureFromTheGalleryGoesAsTheMessagesAttachment() throws Exception {
        chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        GGChatActivity chat = chats.open(GGChatActivity.class,
                GGChatActivity.getBuddyChatIntent(RuntimeEnvironment.getApplication(), bob.userId));
        chat.findViewById(R.id.option_gallery).performClick();
        // The gallery option starts an activity for result, and the test answers it by hand.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        File picture = new File(chat.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 6 by 6 PNG is written to the cache directory, and its file URI is returned under
        // "selected_image_item".
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_image_item", Uri.fromFile(picture).toString()));
        // The picture arrives as a non-empty attachment rather than as text.
        assertTrue(bob.await(TCPChatExResponse.class).attachment.size() > 0);
        ChatTests.awaitRows(chat, 1);
        assertEquals("img", ChatSessionManager.getInstance().getSession("chat." + bob.userId).getMessages().get(0).getType());
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedAndTold() throws Exception {
        chats.signIn("alice");
        // No account with id 99999 is added, and the test expects the server to refuse this
        // message.
        GGChatActivity chat = chats.open(GGChatActivity.class, GGChatActivity.getBuddyChatIntent(RuntimeEnvironment.getApplication(), 99999));
        ChatTests.send(chat, "hello?");
        final ChatSession session = ChatSessionManager.getInstance().getSession("chat.99999");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The status changes after the server answers, so it is polled; the toast is
                // checked only once it is set.
                return session.getMessages().get(0).getStatus() == SessionMessage.STATUS_FAILED;
            }
        });
        assertEquals("The message could not be delivered.", ShadowToast.getTextOfLatestToast());
    }
}
