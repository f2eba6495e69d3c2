/*
 * Checks the contacts screen against a ReplacementServer started by Contacts.start. The test signs
 * in, creates buddies on the server and waits for GGContactsActivity to show the category row with
 * its online count. It then filters, opens the category in GGContactListActivity and taps a buddy.
 * tearDown waits until background work is idle and the client is disconnected before stopping the
 * server.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.contacts.list.GGContactListActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the contacts screen lists the categories of the server's buddy list and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreenTest {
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
     * getChildAt only sees laid-out children, so callers must measure and lay out the RecyclerView
     * before reading a row.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesCountOnlineBuddiesAndOpenTheirLists() throws Exception {
        // Of the two buddies, ann is made through Contacts.OtherUser and bob only as an account;
        // the expected "1/2" status counts one of them as online.
        long me = Contacts.signIn(server, "me");
        Contacts.OtherUser ann = new Contacts.OtherUser(server, "ann");
        long bob = server.addAccount("bob", "pw").userId;
        ContactsService.of(server).addBuddies(me, ann.userId);
        ContactsService.of(server).addBuddies(me, bob);
        // Registers a plain Activity under "user_profile", so the buddy tap at the end has a
        // target whose KEY_USER_ID can be read.
        AppRegistry.register("user_profile", Activity.class);

        final GGContactsActivity screen = Contacts.open(GGContactsActivity.class);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is measured and laid out on every poll because no window layout pass
                // runs here, and its children exist only after layout.
                screen.recyclerView.measure(0, 0);
                screen.recyclerView.layout(0, 0, 480, 800);
                return screen.recyclerView.getChildCount() == 1
                        && "1/2".equals(row(screen.recyclerView, 0, R.id.com_ixtefen_gamecenter_tv_contact_item_status));
            }
        });
        assertEquals("Buddies", row(screen.recyclerView, 0, R.id.com_ixtefen_gamecenter_tv_contact_item_title));

        // The filter "B O" leaves bob as the only match.
        screen.filterContacts("B O");
        assertEquals(1, screen.filteredContacts.size());
        assertEquals(bob, screen.filteredContacts.get(0).userId);

        screen.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GGContactListActivity.class.getName(), opened.getComponent().getClassName());

        GGContactListActivity list = Contacts.open(GGContactListActivity.class, opened);
        ListView buddies = Contacts.find(list, ListView.class);
        assertEquals(2, buddies.getAdapter().getCount());
        assertEquals(ann.userId, buddies.getAdapter().getItemId(0));
        // Taps position 1 with bob's id; the started activity must receive that id as KEY_USER_ID.
        buddies.performItemClick(null, 1, bob);
        assertEquals(bob, shadowOf(list).getNextStartedActivity().getLongExtra("KEY_USER_ID", 0));
    }
}
