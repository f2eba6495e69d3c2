package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatArrival;
import com.ixtefen.gamecenter.protocol.group.C2S.GroupChatSend$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatArrival;
import com.ixtefen.replacement.ContactsService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: group, clan and discussion chats send to their members; a refused chat shows its dialog. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatsTest {
    private ChatTests chats;
    private ContactsService contacts;

    @Before
    public void setUp() throws Exception {
        chats = new ChatTests();
        contacts = ContactsService.of(chats.server);
    }

    @After
    public void tearDown() throws Exception {
        chats.close();
    }

    @Test
    public void groupAndClanChatsReachTheOtherMembers() throws Exception {
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        int group = contacts.addGroup("Raiders", me, bob.userId);
        contacts.addClan(9, "Knights", me, bob.userId);

        Activity chat = chats.open(GGChatActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_GROUP_ID", group));
        ChatTests.send(chat, "raid at nine");
        assertEquals("raid at nine", ChatTests.text(bob.await(GroupChatArrival.class).data));
        bob.send(new GroupChatSend$Builder().toGroupId(group).sequenceId(1).data(ChatTests.utf8("on my way")).build());
        ChatTests.awaitRows(chat, 2);
        assertEquals(Arrays.asList("raid at nine", "on my way"), ChatTests.rows(chat));

        Activity clan = chats.open(GGChatActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_CLAN_ID", 9));
        ChatTests.send(clan, "for the clan");
        assertEquals(9, bob.await(ClanChatArrival.class).clanId.intValue());
        bob.send(new ClanChatSend$Builder().toClanId(9).sequenceId(2).data(ChatTests.utf8("aye")).build());
        ChatTests.awaitRows(clan, 2);
    }

    private static void assertRefusal(Activity chat, String text) throws Exception {
        ChatTests.send(chat, "anyone here?");
        com.ixtefen.gamecenter.Await.until(new java.util.concurrent.Callable<Boolean>() {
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

    @Test
    public void aChatTheUserIsNoLongerInSaysSoAndCloses() throws Exception {
        chats.signIn("alice");
        long bob = chats.server.addAccount("bob", "pw").userId;
        int group = contacts.addGroup("Raiders", bob);
        assertRefusal(chats.open(GGChatActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_GROUP_ID", group)), "You are no longer a member of the group .");
        ShadowDialog.reset();
        assertRefusal(chats.open(GGChatActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                GGChatActivity.class).putExtra("EXTRA_DISCUSSION_ID", 4242L)), "The discussion  no longer exists.");
    }
}
