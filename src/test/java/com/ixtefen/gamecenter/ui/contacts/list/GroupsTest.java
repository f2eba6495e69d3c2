/*
 * Checks the group and clan lists against a ReplacementServer. Groups and clans are created on the
 * server through ContactsService, the user signs in or runs SyncTask, and GGGroupListActivity must
 * show exactly the user's names. awaitNames polls the ListView adapter until its joined names
 * match. awaitListed checks the groups, then switches tabs on the same list and checks the clans.
 * tearDown waits for idle background work and a disconnect before stopping the server.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.task.SyncTask;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: a group made through the server shows in the group list, which opens it or hands it back;
 * the groups and clans that the user is in at sign-in are listed by name.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
    }

    @After
    public void tearDown() throws Exception {
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Joins the Row names with commas and no spaces, so "Raiders" means exactly one row with that
     * name.
     */
    private static void awaitNames(final ListView rows, final String names) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                    shown.append(i == 0 ? "" : ",").append(((GroupListAdapter.Row) rows.getAdapter().getItem(i)).name);
                }
                return names.equals(shown.toString());
            }
        });
    }

    /** The group list shows the user's groups, and its clans tab the user's clans. */
    private static void awaitListed(String groups, String clans) throws Exception {
        // A fresh screen is opened each time, showing groups first; after the tab at index 0 is
        // selected, the same ListView is expected to show the clans.
        GGGroupListActivity list = Contacts.open(GGGroupListActivity.class);
        ListView rows = Contacts.find(list, ListView.class);
        awaitNames(rows, groups);
        Contacts.find(list, TabLayout.class).getTabAt(0).select();
        awaitNames(rows, clans);
    }

    @Test
    public void theGroupsAndClansOfTheUserAreListedAfterSignIn() throws Exception {
        long me = server.addAccount("me", "pw").userId;
        long owner = server.addAccount("owner", "pw").userId;
        ContactsService contacts = ContactsService.of(server);
        // Only Raiders and Knights include me; Traders and Rogues have only their owner, so they
        // must stay unlisted.
        contacts.addGroup("Raiders", owner, me);
        contacts.addGroup("Traders", owner);
        contacts.addClan(7, "Knights", owner, me);
        contacts.addClan(8, "Rogues", owner);
        // Signs in only after the server data exists, so the groups and clans must come from the
        // sign-in itself.
        Contacts.login("me");
        awaitListed("Raiders", "Knights");
    }

    @Test
    public void aStartWithTheStoredSessionListsTheGroupsAndClansJoinedWhileClosed() throws Exception {
        long me = Contacts.signIn(server, "me");
        // the app is closed once the sign-in's own requests are sent
        Await.backgroundIdleAndDisconnected();
        // Waits until the server holds no session for me, so nothing joined afterwards can reach
        // the client through a live session.
        Await.until(() -> server.sessionOf(me) == null);
        long owner = server.addAccount("owner", "pw").userId;
        ContactsService.of(server).addGroup("Raiders", owner, me);
        ContactsService.of(server).addClan(7, "Knights", owner, me);
        // the splash's sync at a start with the stored session
        new SyncTask().start();
        // Only the sync, with no new sign-in, can bring in the group and clan joined while the
        // session was gone.
        awaitListed("Raiders", "Knights");
    }

    @Test
    public void aCreatedGroupIsListedAndOpened() throws Exception {
        final long me = Contacts.signIn(server, "me");
        final GGCreateGroupActivity form = Contacts.open(GGCreateGroupActivity.class);
        // The create action reports false while the name is empty and true once a name is set.
        assertFalse(Contacts.clickMenu(form, R.id.action_create));
        ((EditText) form.findViewById(R.id.com_ixtefen_gamecenter_et_group_name)).setText("Raiders");
        assertTrue(Contacts.clickMenu(form, R.id.action_create));
        // The form finishing is the sign that the create request has completed.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        final ContactsService contacts = ContactsService.of(server);
        // The new group on the server has the creator as its only member.
        assertEquals("[" + me + "]", contacts.groupMembers(50001).toString());

        GGGroupListActivity list = Contacts.open(GGGroupListActivity.class);
        ListView rows = Contacts.find(list, ListView.class);
        awaitNames(rows, "Raiders");
        // In the plain list, tapping a group opens GGChatOptionActivity.
        rows.performItemClick(null, 0, 50001);
        assertEquals(GGChatOptionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // In forward mode the same tap returns RESULT_OK with the chat id in KEY_CHAT_ID and
        // finishes the list.
        Activity forwarding = Contacts.open(GGGroupListActivity.class,
                GGGroupListActivity.createForwardIntent(RuntimeEnvironment.getApplication(), true));
        Contacts.find(forwarding, ListView.class).performItemClick(null, 0, 50001);
        assertEquals(Activity.RESULT_OK, shadowOf(forwarding).getResultCode());
        assertEquals(50001, shadowOf(forwarding).getResultIntent().getLongExtra("KEY_CHAT_ID", 0));
        assertTrue(forwarding.isFinishing());
    }
}
