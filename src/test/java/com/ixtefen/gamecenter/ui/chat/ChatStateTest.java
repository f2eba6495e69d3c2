/*
 * Robolectric tests of GGChatActivity's state. They check that a typed draft belongs to one chat,
 * and that a message received while disconnected is counted as unread. They also check that
 * opening the chat clears the count and stores a read mark. The recorder collects bus events for
 * the test, registered in setUp and removed in tearDown. ChatSessionManager and AppState show the
 * rest of the state.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.content.Intent;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatConfirmResponse;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gas.R;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: drafts per chat, unread counts and read marks; messages held while away. */
@RunWith(RobolectricTestRunner.class)
public class ChatStateTest extends ChatTestCase {
    /**
     * Filled by recorder and read in the unread test, which looks for the session key and the
     * buddy's id in it.
     */
    private final List<Object> events = new ArrayList<Object>();
    private final EventListener recorder = new EventListener() {
        @Override
        public void onEvent(Object data) {
            // A FullImageEvent is unwrapped to its data, so the list holds payloads such as
            // "chat.<id>" or the id itself.
            events.add(data instanceof FullImageEvent ? ((FullImageEvent) data).data : data);
        }
    };

    @Before
    public void setUp() throws Exception {
        EventBus.getInstance().register("on_unread_count_change", recorder);
        EventBus.getInstance().register("on_chat_unread_changed", recorder);
    }

    @After
    public void tearDown() throws Exception {
        // The bus is a singleton, so the recorder is removed to keep later tests from feeding this
        // list.
        EventBus.getInstance().unregister("on_unread_count_change", recorder);
        EventBus.getInstance().unregister("on_chat_unread_changed", recorder);
    }

    /**
     * EXTRA_USER_ID and EXTRA_DISCUSSION_ID are put as longs and other extras as ints. For
     * example, chat("EXTRA_USER_ID", 5) stores 5L, while any other key stores the int 5.
     */
    private static Intent chat(String extra, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GGChatActivity.class);
        return "EXTRA_USER_ID".equals(extra) || "EXTRA_DISCUSSION_ID".equals(extra) ? intent.putExtra(extra, id)
                : intent.putExtra(extra, (int) id);
    }

    @Test
    public void aDraftStaysWithItsOwnChat() throws Exception {
        chats.signIn("alice");
        long bob = chats.server.addAccount("bob", "pw").userId;
        ActivityController<GGChatActivity> first = Robolectric.buildActivity(GGChatActivity.class, chat("EXTRA_USER_ID", bob)).setup();
        ((TextView) first.get().findViewById(R.id.buddy_chat_content)).setText("unsent words");
        // The screen is taken down fully, so the typed text has to be kept as a draft to survive.
        first.pause().stop().destroy();

        GGChatActivity discussion = chats.open(GGChatActivity.class, chat("EXTRA_DISCUSSION_ID", bob));
        // A discussion with the same number as bob's id is a different chat, so it opens with an
        // empty field.
        assertEquals("", ((TextView) discussion.findViewById(R.id.buddy_chat_content)).getText().toString());
        GGChatActivity again = chats.open(GGChatActivity.class, chat("EXTRA_USER_ID", bob));
        assertEquals("unsent words", ((TextView) again.findViewById(R.id.buddy_chat_content)).getText().toString());
    }

    @Test
    public void aMessageHeldWhileAwayCountsAsUnreadUntilItsChatOpens() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // The wait below ends once the server no longer has alice's session, so the message that
        // follows has to be held for her.
        NetworkState.getInstance().close();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chats.server.sessionOf(me) == null;
            }
        });
        bob.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(1).data(ChatTests.utf8("while you were out")).build());
        // Bob's confirm shows the server accepted the message while alice was away.
        bob.await(TCPChatConfirmResponse.class);
        NetworkState.getInstance().connect();
        final ChatSession session = ChatSessionManager.getInstance().getSession("chat." + bob.userId);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the count is kept on the reading thread; its event reaches the bus on the main thread after
                return session.getUnreadCount() == 1 && events.contains("chat." + bob.userId);
            }
        });
        assertTrue(events.contains("chat." + bob.userId));

        GGChatActivity chat = chats.open(GGChatActivity.class, chat("EXTRA_USER_ID", bob.userId));
        assertEquals("while you were out", ChatTests.rows(chat).get(0));
        // Opening the chat brings the count to 0 and posts an event carrying bob's id itself.
        assertEquals(0, session.getUnreadCount());
        assertTrue(events.contains(bob.userId));
        // The read mark is the first message's id as a string, stored under "read_mark.chat." plus
        // bob's id.
        assertEquals(String.valueOf(session.getMessages().get(0).getMsgId()),
                AppState.getInstance().getString("read_mark.chat." + bob.userId, ""));
    }
}
