/*
 * Tests the gxx chat handlers on the local store that DataStore holds, using the signed-in users
 * and server that ChatTestCase provides. Stored messages are read back through ChatProvider as
 * parcels and resent through GGChatMiscService. The three send classes build outgoing text, link
 * and image messages through a TaskEnvironment.
 */
package com.ixtefen.gxx.chat;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.ui.chat.ChatTestCase;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gxx.base.AppContext;
import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.task.TaskEnvironment;
import com.ixtefen.gxx.chat.data.ChatUIData;
import com.ixtefen.gxx.chat.data.GameImageChatUIData;
import com.ixtefen.gxx.chat.data.GameTextChatUIData;
import com.ixtefen.gxx.chat.data.GameUrlChatUIData;
import com.ixtefen.gxx.chat.send.SendImageMessage;
import com.ixtefen.gxx.chat.send.SendTextMessage;
import com.ixtefen.gxx.chat.send.SendUrlMessage;
import com.ixtefen.gxx.database.model.ClanMessageModel;
import com.ixtefen.gxx.database.model.UserMessageModel;
import com.ixtefen.gxx.protocol.protobuf.GxxData;
import com.ixtefen.replacement.ReplacementServer;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the gxx chat handlers work on the gxx local store. */
@RunWith(RobolectricTestRunner.class)
public class GxxChatHandlersTest extends ChatTestCase {

    /**
     * Queries ChatProvider with a URI built from a data type, a session id, a message id and an
     * optional part key.
     */
    private static Cursor query(int type, long session, long message, String key) {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(ChatProvider.buildUri(RuntimeEnvironment.getApplication(), type, session, message, key), null, null, null, null);
    }

    private static Parcel row(Cursor cursor) {
        // The test fails here if the query found no row.
        assertTrue(cursor.moveToFirst());
        byte[] bytes = cursor.getBlob(cursor.getColumnIndex("COL_CHAT_BYTES"));
        cursor.close();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the position at the end of the data, so it is reset to 0 before
        // fields are read in the order they were written.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void theProviderGivesAStoredMessageOrOnePartOfIt() throws Exception {
        long me = chats.signIn("alice");
        // The provider is registered under its authority before queries, so the content resolver
        // can reach it.
        Robolectric.setupContentProvider(ChatProvider.class, "com.ixtefen.gas.chat.ChatProvider");
        DataStore.getInstance().realm(DataStore.USER).copyToRealm(new UserMessageModel(42, 1001, me, "text", "stored words"));
        // The clan message's content is a JSON array of parts, each with its own key, so a single
        // part can be asked for.
        DataStore.getInstance().realm(DataStore.USER).copyToRealm(new ClanMessageModel(9, 1002, me, "rich",
                "[{\"key\":\"part-a\",\"type\":\"text\",\"text\":\"look\"},{\"key\":\"part-b\",\"type\":\"img\",\"url\":\"/p.jpg\"}]"));

        Parcel text = row(query(1, 42, 1001, null));
        assertEquals(ChatUIData.TYPE_TEXT, text.readInt());
        assertEquals(1001, text.readLong());
        // The string and int between the message id and the text are read only to move past them.
        text.readString();
        text.readInt();
        assertEquals("stored words", text.readString());
        // Type 3 with the key "part-b" returns only that part, here the image part, under the clan
        // message's id.
        Parcel part = row(query(3, 9, 1002, "part-b"));
        assertEquals(ChatUIData.TYPE_IMAGE, part.readInt());
        assertEquals(1002, part.readLong());
        assertEquals("part-b", part.readString());
        // An id that is not stored gives an empty cursor, not an error.
        Cursor none = query(1, 42, 999, null);
        assertEquals(0, none.getCount());
        none.close();
    }

    @Test
    public void theServiceResendsAStoredMessage() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // The message is stored under bob's session with the id -3, which the service intent below
        // names.
        DataStore.getInstance().realm(DataStore.USER).copyToRealm(new UserMessageModel(bob.userId, -3, me, "text", "once more"));
        Robolectric.buildIntentService(GGChatMiscService.class, GGChatMiscService.createIntent(RuntimeEnvironment.getApplication(),
                GxxData.Constant.MessageSessionType.MESSAGE_SESSION_USER, bob.userId, -3)).create().handleIntent();
        assertEquals("once more", ChatTests.text(bob.await(TCPChatExResponse.class).data));
    }

    @Test
    public void theSendersMakeTheirOutgoingMessages() throws Exception {
        // Serves a page with a title, a description and an icon, so that building the link message
        // has a preview to read.
        chats.server.onHttp("/page", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return ReplacementServer.HttpResponse.bytes("text/html", ("<html><head><title>Cup finals</title><meta name=\"description\""
                        + " content=\"Who plays\"><link rel=\"icon\" href=\"/icon.png\"></head></html>").getBytes());
            }
        });
        TaskEnvironment env = new TaskEnvironment(new AppContext(RuntimeEnvironment.getApplication()));
        GameTextChatUIData text = new SendTextMessage(1, "alice", null, null, "gg", "Match", null).buildMessage(env)
                .toBlocking().single();
        assertEquals("gg", text.text);
        // The text message is given a negative id when it is built.
        assertTrue(text.msgId < 0);
        GameUrlChatUIData link = new SendUrlMessage(1, "alice", null, null, "http://games.example/page").buildMessage(env)
                .toBlocking().single();
        assertEquals("Cup finals", link.title);
        assertEquals("Who plays", link.description);
        assertEquals("http://games.example/icon.png", link.iconUrl);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed to PNG gives real image bytes for the image sender.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        GameImageChatUIData image = new SendImageMessage(1, "alice", null, null, null, png.toByteArray(), null).buildMessage(env)
                .toBlocking().single();
        assertEquals(image.msgId, image.image.msgId);
        // The image is saved as a file, and its path becomes the image URL; the image part shares
        // the message's id.
        assertTrue(new java.io.File(image.image.imageUrl).isFile());
    }
}
