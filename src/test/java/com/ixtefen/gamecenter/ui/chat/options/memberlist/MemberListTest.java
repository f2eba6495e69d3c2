/*
 * Drives the member-list screen three ways and checks what each shows: a group's and a clan's
 * members come from the server, a discussion's members come from the local store, and a search
 * narrows the group list. setUp starts the server and builds a plain host activity. Each start
 * helper records an intent on that host, and members() opens the next recorded intent and waits
 * for the list's row count. tearDown waits for background work and the connection to end before it
 * stops the server.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.app.Activity;
import android.widget.ListView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: members of a group (49) and clan (51) from the server, of a discussion (50) from the store; search. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {
    private ReplacementServer server;
    /**
     * Plain activity that only serves as the context the start helpers launch from; its shadow
     * records every intent they start.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
        // The store of an earlier test's account "me" stays open in the static helper (with its
        // clan members); opening another one closes it, so that the sign-in opens this test's store.
        BBDatabaseHelper.open(RuntimeEnvironment.getApplication(), "none.db");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    private ListView members(final int count) throws Exception {
        // getNextStartedActivity hands out the oldest intent not yet taken, so each start call
        // must be followed by exactly one members() call, in the same order.
        final GGMemberListActivity screen = Contacts.open(GGMemberListActivity.class, shadowOf(host).getNextStartedActivity());
        final ListView list = Contacts.find(screen, ListView.class);
        // Members load in the background, so this polls until the adapter holds exactly count rows
        // rather than reading the list at once.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    @Test
    public void listsTheMembersOfEachKindAndSearchesThem() throws Exception {
        long me = Contacts.signIn(server, "me");
        // ann and bob are fresh accounts, so the group (me, ann, bob) gives 3 rows and clan 7 (me,
        // bob) gives 2, with bob's id expected as the item id of row 1.
        long ann = server.addAccount("ann", "pw").userId;
        long bob = server.addAccount("bob", "pw").userId;
        ContactsService contacts = ContactsService.of(server);
        int group = contacts.addGroup("Raiders", me, ann, bob);
        contacts.addClan(7, "Wolves", me, bob);
        // The discussion member is written straight into the signed-in account's store, never to
        // the server, so the discussion list can only find ann there; this relies on setUp having
        // closed the earlier store.
        DiscussionMemberInfo member = new DiscussionMemberInfo();
        member.discussionId = 99;
        member.userId = ann;
        BBDatabaseHelper.getInstance().getDiscussionMemberInfoDAO().create(member);

        GGMemberListActivity.startGroupMembers(host, group);
        // The group list is kept so that its adapter can be searched after the clan and discussion
        // screens have been opened.
        ListView groupList = members(3);
        GGMemberListActivity.startClanMembers(host, 7);
        assertEquals(bob, members(2).getAdapter().getItemId(1));
        GGMemberListActivity.startDiscussionMembers(host, 99);
        assertEquals(ann, members(1).getAdapter().getItemId(0));

        // The adapter is the presenter itself, so filtering changes the same object the list reads
        // its count and ids from.
        final MemberListPresenter presenter = (MemberListPresenter) groupList.getAdapter();
        // An upper-case query that still matches bob, and only bob of the three names, so one row
        // is expected.
        presenter.filter("BO");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return presenter.getCount() == 1;
            }
        });
        assertEquals(bob, groupList.getAdapter().getItemId(0));
    }
}
