/*
 * Tests the chat creation screen. Picking two buddies yields a discussion, picking the same two
 * again reuses it, and picking one opens a buddy chat. A server that never answers the discussion
 * id request makes the wait time out. The local pick starts BTChatCreateActivity from a bare host,
 * opens it through chats with the started intent, and hands the rows to ChatTests.pick. Results
 * are read from the intent the screen then starts.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupId;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChat;
import com.ixtefen.gamecenter.ui.chat.ChatTestCase;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.discussion.GGDiscussionChatView;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a new chat with one buddy, or a discussion of several (reused when it exists). */
@RunWith(RobolectricTestRunner.class)
public class ChatCreateTest extends ChatTestCase {

    /** Opens the screen as startChatCreate does, picks the rows and confirms. */
    private Activity pick(int... rows) {
        // startChatCreate records its intent on the host's shadow. That intent is then opened
        // through chats, so close tears the screen down.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BTChatCreateActivity.startChatCreate(host);
        return ChatTests.pick(chats.open(BTChatCreateActivity.class, shadowOf(host).getNextStartedActivity()), rows);
    }

    @Test
    public void severalBuddiesGetOneDiscussionAndOneBuddyAChat() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser ann = new Contacts.OtherUser(chats.server, "ann");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // pick(1) is expected to be bob, as the last assertion checks.
        chats.buddies(me, ann.userId, bob.userId);

        Intent opened = ChatTests.awaitStarted(pick(0, 1));
        // With -1 as the default, a missing extra fails the positive check.
        long discussion = opened.getLongExtra("EXTRA_DISCUSSION_ID", -1);
        assertTrue(discussion > 0);
        GGChatActivity chat = chats.open(GGChatActivity.class, opened);
        // A discussion made from alice's pick of ann and bob is expected to be named "alice, ann,
        // bob".
        assertEquals("alice, ann, bob", new com.ixtefen.gamecenter.data.discussion.DiscussionInfo(discussion).getName());
        ChatTests.send(chat, "welcome");
        // Each member receives the first line as a TempGroupChat carrying the same discussion id.
        assertEquals(discussion, ann.await(TempGroupChat.class).discussionId.longValue());
        assertEquals(discussion, bob.await(TempGroupChat.class).discussionId.longValue());

        // Picking the same two buddies in the other order must reuse the discussion, not create
        // another.
        assertEquals(discussion, ChatTests.awaitStarted(pick(1, 0)).getLongExtra("EXTRA_DISCUSSION_ID", -1));
        // A single pick opens a buddy chat, which carries the user id instead of a discussion id.
        assertEquals(bob.userId, ChatTests.awaitStarted(pick(1)).getLongExtra("EXTRA_USER_ID", -1));
    }

    @Test
    public void noAnswerWithinFiveSecondsEndsTheWait() throws Exception {
        long me = chats.signIn("alice");
        chats.buddies(me, chats.server.addAccount("ann", "pw").userId, chats.server.addAccount("bob", "pw").userId);
        // Replaces the server's handler for RequestTempGroupId with one that never replies, so the
        // app's request is left unanswered.
        chats.server.onTcp(RequestTempGroupId.class, new ReplacementServer.TcpHandler<RequestTempGroupId>() {
            @Override
            public void handle(ReplacementServer.Session session, RequestTempGroupId message) {
            }
        });
        final BTChatCreateView view = Contacts.find(pick(0, 1), BTChatCreateView.class);
        // The confirm menu stays disabled while the request is out.
        assertEquals(false, view.getMenuEnabled());
        // Advances the main looper's clock by 5 seconds, so tasks due in that time run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getMenuEnabled();
            }
        });
        // Once the wait ends, the menu is enabled again and the network error toast is shown.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.com_ixtefen_gamecenter_network_error),
                ShadowToast.getTextOfLatestToast());
    }
}
