/*
 * Robolectric tests for three gxx widgets: a bubble menu, the group member removal screen and the
 * single contact picker. Each test gets a fresh replacement server from Contacts.start and a plain
 * host activity that starts the screens. A screen is opened from the host's next started intent
 * and driven by clicks, and awaitRows polls until the screen's RecyclerView holds the expected
 * number of rows. tearDown waits for background work and disconnection before stopping the server,
 * so requests from one test are not left running against a stopped server.
 */
package com.ixtefen.gxx.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.chatoption.group.removemember.GGRemoveMemberActivity_;
import com.ixtefen.gxx.common.contactselect.SingleContactSelectActivity_;
import com.ixtefen.gxx.common.popup.BubbleMenu;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the gxx widgets and screens without a twin: bubble menu, member removal, single pick. */
@RunWith(RobolectricTestRunner.class)
public class GxxWidgetsTest {
    /**
     * Started in setUp and stopped in tearDown, so the accounts, buddies and groups a test creates
     * exist only for that test.
     */
    private ReplacementServer server;
    /**
     * A bare activity used only as the starting context; the screens it starts are read back
     * through shadowOf(host).getNextStartedActivity.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Waiting first lets any background requests still in flight finish while the server is
        // running, instead of failing against a stopped one.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Each poll measures and lays the list out at 480x800, so it binds rows for the adapter's
     * latest data before counting attached children. Await.until repeats the check until the count
     * equals rows, then the list is returned for clicks.
     */
    private static RecyclerView awaitRows(final Activity screen, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_list);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                return list.getChildCount() == rows;
            }
        });
        return list;
    }

    @Test
    public void bubbleMenuReportsThePickedRow() {
        // A one-element array lets the anonymous listener write the picked position; -1 means
        // nothing was picked yet.
        final int[] picked = {-1};
        BubbleMenu menu = new BubbleMenu(host).addItem(0, R.string.com_ixtefen_gamecenter_label_rename)
                .addItem(0, R.string.com_ixtefen_gamecenter_label_leave)
                .setOnItemSelectedListener(new BubbleMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, BubbleMenu.MenuItem2 item) {
                        picked[0] = position;
                    }
                });
        menu.show(host.getWindow().getDecorView());
        // The menu's items sit in the first LinearLayout that Contacts.find returns, in the order
        // they were added, so child 1 is the second item, the leave label.
        View leave = Contacts.find(menu.getContentView(), LinearLayout.class).getChildAt(1);
        leave.performClick();
        assertEquals(1, picked[0]);
        // Picking an item also dismisses the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void theOwnerRemovesThePickedMembers() throws Exception {
        long me = Contacts.signIn(server, "me");
        long ann = server.addAccount("ann", "pw").userId;
        final long bob = server.addAccount("bob", "pw").userId;
        final ContactsService contacts = ContactsService.of(server);
        final int group = contacts.addGroup("Raiders", me, ann, bob);

        GGRemoveMemberActivity_.intentBuilder(host).groupId(group).start();
        Activity screen = Contacts.open(GGRemoveMemberActivity_.class, shadowOf(host).getNextStartedActivity());
        // The group has three members but the list shows two rows, so the signed-in owner is left
        // out of the choices.
        RecyclerView list = awaitRows(screen, 2);
        // clickMenu returns false while nothing is selected, so the delete action is not taken on
        // an empty selection.
        assertFalse(Contacts.clickMenu(screen, R.id.action_delete));
        // The assertions below expect bob to go, so row 1 is bob, the second of the non-owner
        // members in the order they were added.
        list.getChildAt(1).performClick();
        assertTrue(Contacts.clickMenu(screen, R.id.action_delete));
        // Removal reaches the service asynchronously, so the test polls until bob is gone; the
        // size check then shows that only bob was removed, leaving 3 - 1 = 2.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !contacts.groupMembers(group).contains(bob);
            }
        });
        assertEquals(2, contacts.groupMembers(group).size());
    }

    @Test
    public void aSinglePickHandsTheBuddyBack() throws Exception {
        long me = Contacts.signIn(server, "me");
        final long ann = server.addAccount("ann", "pw").userId;
        ContactsService.of(server).addBuddies(me, ann);
        // refresh runs asynchronously. Waiting until getBuddy(ann) returns a buddy ensures the
        // picker already has the row when it opens.
        BuddyManager.getInstance().refresh();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BuddyManager.getInstance().getBuddy(ann) != null;
            }
        });
        SingleContactSelectActivity_.intentBuilder(host).start();
        Activity screen = Contacts.open(SingleContactSelectActivity_.class, shadowOf(host).getNextStartedActivity());
        // The only row is ann, and one click ends the pick.
        awaitRows(screen, 1).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked user id comes back as a long under EXTRA_SELECTED_ID; the 0 default would
        // show up if the extra were missing.
        assertEquals(ann, shadowOf(screen).getResultIntent().getLongExtra("EXTRA_SELECTED_ID", 0));
    }
}
