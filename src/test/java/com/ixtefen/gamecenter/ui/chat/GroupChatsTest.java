/*
 * Tests group, clan and discussion chats by opening GGChatActivity with EXTRA_GROUP_ID,
 * EXTRA_CLAN_ID or EXTRA_DISCUSSION_ID. A ContactsService on the per-test server seeds groups and
 * clans and changes membership. A second user, bob, sends protocol messages and awaits the ones
 * pushed to him. Each test polls the app's own state (rows, session titles, the latest dialog,
 * banner text) before asserting, because sends and arrivals complete after the call that started
 * them.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatArrival;
import com.ixtefen.gamecenter.protocol.group.C2S.GroupChatSend$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatArrival;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: group, clan and discussion chats send to their members; a refused chat shows its dialog;
 * the chats take the names of their groups and clans.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatsTest extends ChatTestCase {
    /**
     * A server-side handle used to seed groups and clans and to change membership directly.
     */
    private ContactsService contacts;

    @Before
    public void setUp() throws Exception {
        contacts = ContactsService.of(chats.server);
    }

    @Test
    public void groupAndClanChatsReachTheOtherMembers() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // Both memberships are made on the server after alice signs in. The clan uses the fixed id
        // 9, which the clan chat's extra and bob's message must match.
        int group = contacts.addGroup("Raiders", me, bob.userId);
        contacts.addClan(9, "Knights", me, bob.userId);

        Activity chat = chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_GROUP_ID", group));
        ChatTests.send(chat, "raid at nine");
        // bob.await returns the arrival pushed to bob. Its data is the UTF-8 bytes of the line
        // alice typed.
        assertEquals("raid at nine", ChatTests.text(bob.await(GroupChatArrival.class).data));
        // bob's reply must show as the second row, after alice's own line.
        bob.send(new GroupChatSend$Builder().toGroupId(group).sequenceId(1).data(ChatTests.utf8("on my way")).build());
        ChatTests.awaitRows(chat, 2);
        assertEquals(Arrays.asList("raid at nine", "on my way"), ChatTests.rows(chat));

        Activity clan = chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_CLAN_ID", 9));
        ChatTests.send(clan, "for the clan");
        // For the clan, only the clan id of bob's arrival is checked, not its text.
        assertEquals(9, bob.await(ClanChatArrival.class).clanId.intValue());
        bob.send(new ClanChatSend$Builder().toClanId(9).sequenceId(2).data(ChatTests.utf8("aye")).build());
        ChatTests.awaitRows(clan, 2);
    }

    /**
     * Expects a refusal after a send. The check waits for a MaterialDialog, compares its body
     * text, taps the positive button and requires the chat to be finishing. Callers reset
     * ShadowDialog between calls so getLatestDialog cannot return the previous refusal.
     */
    private static void assertRefusal(Activity chat, String text) throws Exception {
        ChatTests.send(chat, "anyone here?");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
            }
        });
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * Polls the session stored under a key such as "group.<id>" or "clan.<id>". It calls getTitle
     * on getSession's result, so it relies on that session existing when polled.
     */
    private static void awaitTitle(final String sessionKey, final String title) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(ChatSessionManager.getInstance().getSession(sessionKey).getTitle());
            }
        });
    }

    @Test
    public void aChatTheUserIsNoLongerInSaysSoByNameAndCloses() throws Exception {
        // The accounts are made directly on the server and alice signs in with Contacts.login, not
        // chats.signIn. Awaiting both titles shows that her sessions exist and are named while she
        // still belongs to both.
        long me = chats.server.addAccount("alice", "pw").userId;
        long bob = chats.server.addAccount("bob", "pw").userId;
        int group = contacts.addGroup("Raiders", bob, me);
        contacts.addClan(5, "Knights", bob, me);
        Contacts.login("alice");
        awaitTitle("group." + group, "Raiders");
        awaitTitle("clan.5", "Knights");
        // Then alice is taken out. She is removed from the group, and clan 5 is added again with
        // only bob, which leaves her out as the clan refusal text below expects.
        contacts.removeFromGroup(group, me);
        contacts.addClan(5, "Knights", bob);

        assertRefusal(chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_GROUP_ID", group)), "You are no longer a member of the group Raiders.");
        // Cleared so the next assertRefusal waits for its own dialog instead of matching this one.
        ShadowDialog.reset();
        assertRefusal(chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_DISCUSSION_ID", 4242L)), "The discussion  no longer exists.");
        ShadowDialog.reset();
        assertRefusal(chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), GGChatActivity.class)
                .putExtra("EXTRA_CLAN_ID", 5)), "You are no longer in the clan Knights, or it was disbanded.");
    }

    @Test
    public void aChatOfAGroupOrClanTheAppDoesNotKnowYetGetsItsName() throws Exception {
        // bob's messages arrive before alice has opened either chat. The session titles are
        // awaited afterwards, so the names must come from what those arrivals lead the app to
        // load.
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        int group = contacts.addGroup("Raiders", bob.userId, me);
        contacts.addClan(9, "Knights", bob.userId, me);
        bob.send(new GroupChatSend$Builder().toGroupId(group).sequenceId(1).data(ChatTests.utf8("hi")).build());
        bob.send(new ClanChatSend$Builder().toClanId(9).sequenceId(2).data(ChatTests.utf8("hi")).build());
        awaitTitle("group." + group, "Raiders");
        awaitTitle("clan.9", "Knights");
    }

    @Test
    public void aMessageThatComesWhileEarlierOnesAreReadRaisesTheBanner() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // 25 lines are sent and awaited in the session before the chat opens. Selecting row 0 then
        // scrolls to the oldest line, away from the newest.
        final int group = contacts.addGroup("Raiders", me, bob.userId);
        for (int i = 0; i < 25; i++) {
            bob.send(new GroupChatSend$Builder().toGroupId(group).sequenceId(i).data(ChatTests.utf8("line " + i)).build());
        }
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatSessionManager.getInstance().getSession("group." + group)
                        .getMessages().size() == 25;
            }
        });
        Activity chat = chats.open(GGChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_GROUP_ID", group));
        ((ListView) chat.findViewById(R.id.buddy_chat_history)).setSelection(0);
        ShadowLooper.idleMainLooper();
        // This line arrives while the list sits at its top.
        bob.send(new GroupChatSend$Builder().toGroupId(group).sequenceId(99).data(ChatTests.utf8("look down")).build());
        // the banner may first tell of an earlier line whose news was still on its way when the chat opened
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view is looked up on each poll, and null is allowed. The expected text has
                // the form "sender: text".
                TextView banner = (TextView) chat.findViewById(R.id.com_ixtefen_gamecenter_tv_incoming_chat_message);
                return banner != null && "bob: look down".equals(banner.getText().toString());
            }
        });
        TextView shown = (TextView) chat.findViewById(R.id.com_ixtefen_gamecenter_tv_incoming_chat_message);
        // Tapping the banner must hide it (GONE), not just empty it.
        shown.performClick();
        assertEquals(View.GONE, shown.getVisibility());
    }
}
