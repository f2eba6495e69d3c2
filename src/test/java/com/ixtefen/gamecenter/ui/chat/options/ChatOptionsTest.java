/*
 * Tests the chat option screens without ChatTestCase. setUp starts its own server and registers
 * GGBuddySelectionActivity as "select_contact". tearDown waits on background work and
 * disconnection before stopping the server. Screens are started from a bare host and opened with
 * Contacts.open from the recorded intent, and member grids are polled until they hold the expected
 * count. The group test invites, removes, renames and leaves, checking each change on the server
 * through ContactsService. The clan test expects no plus cell, and the buddy options rename a
 * buddy.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.ui.buddy.selection.GGBuddySelectionActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the chat options show the members and send invites, removals, renames and leaving. */
@RunWith(RobolectricTestRunner.class)
public class ChatOptionsTest {
    private ReplacementServer server;
    private ContactsService contacts;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
        contacts = ContactsService.of(server);
        AppRegistry.register("select_contact", GGBuddySelectionActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Waits on the app before stopping, so the server goes away last.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Takes the intent the host recorded, so it must be called right after one start.
     */
    private static Activity opened(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Contacts.open(GGChatOptionActivity.class, intent);
    }

    /**
     * Polls the size of the grid's user list, not its cells.
     */
    private static BBUserGridView awaitMembers(final Activity screen, final int count) throws Exception {
        final BBUserGridView grid = (BBUserGridView) screen.findViewById(R.id.com_ixtefen_gamecenter_member_grid);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getUserList().size() == count;
            }
        });
        return grid;
    }

    /**
     * The grid's first child is a ViewGroup holding the cells, so index 0 is the first cell.
     */
    private static View cell(BBUserGridView grid, int index) {
        return ((ViewGroup) grid.getChildAt(0)).getChildAt(index);
    }

    /**
     * The rename dialog must be the latest dialog and an AppCompat AlertDialog. The first EditText
     * inside it gets the name, then OK is clicked.
     */
    private static void renameTo(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Contacts.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void groupOptionsChangeTheGroupOnTheServer() throws Exception {
        final long me = Contacts.signIn(server, "me");
        long ann = server.addAccount("ann", "pw").userId;
        final long bob = server.addAccount("bob", "pw").userId;
        final long cat = server.addAccount("cat", "pw").userId;
        final int group = contacts.addGroup("Raiders", me, ann, bob);

        Activity host = host();
        GGChatOptionActivity.startGroupOptions(host, group);
        final Activity screen = opened(host);
        BBUserGridView grid = awaitMembers(screen, 3);
        final TextView name = (TextView) screen.findViewById(R.id.com_ixtefen_gamecenter_tv_chat_name);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Raiders".equals(name.getText().toString());
            }
        });

        ((ViewGroup) cell(grid, 3)).getChildAt(0).performClick();
        // With three members, cell 3 is the one after them, and clicking its first child starts
        // the picker for a result.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker excludes the 3 current members.
        assertEquals(3, picker.getIntArrayExtra("KEY_EXCLUDE_USER_ID_ARRAY").length);
        // Returns cat as picked, which must reach the server as a new group member.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_USER_ID_ARRAY", new long[]{cat}));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contacts.groupMembers(group).contains(cat);
            }
        });
        // The grid must grow to 4 once cat is a member.
        grid = awaitMembers(screen, 4);

        // Setting the same list again after toggling rebuilds the cells in edit mode. Cell 2, the
        // third member (bob), then shows as selected, and a click on it removes him.
        grid.toggleEditMode();
        grid.setUserList(grid.getUserList());
        assertTrue(cell(grid, 2).isSelected());
        cell(grid, 2).performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !contacts.groupMembers(group).contains(bob);
            }
        });

        // Tapping the name opens the rename dialog.
        name.performClick();
        renameTo("Night Raiders");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Night Raiders".equals(contacts.groupName(group));
            }
        });

        // Leaving finishes the screen at once, before the server has dropped the user.
        screen.findViewById(R.id.com_ixtefen_gamecenter_btn_leave).performClick();
        assertTrue(screen.isFinishing());
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !contacts.groupMembers(group).contains(me);
            }
        });
    }

    @Test
    public void typeFiftyOneShowsTheClanAndBuddyOptionsRenameTheBuddy() throws Exception {
        final long me = Contacts.signIn(server, "me");
        final long ann = server.addAccount("ann", "pw").userId;
        contacts.addClan(7, "Wolves", me, ann);
        Activity host = host();
        GGChatOptionActivity.startClanOptions(host, 7);
        Activity clan = opened(host);
        BBUserGridView grid = awaitMembers(clan, 2);
        // A clan grid shows no plus cell.
        assertFalse(grid.showPlusButton());

        // ann is made a buddy and awaited in BuddyManager before the buddy options open.
        contacts.addBuddies(me, ann);
        BuddyManager.getInstance().refresh();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BuddyManager.getInstance().getBuddy(ann) != null;
            }
        });
        GGBuddyChatOptionActivity.startBuddyOptions(host, ann);
        Activity buddy = Contacts.open(GGBuddyChatOptionActivity.class, shadowOf(host).getNextStartedActivity());
        buddy.findViewById(R.id.com_ixtefen_gamecenter_tv_chat_name).performClick();
        renameTo("Annie");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // renameOf is read by the user who renamed and the user renamed.
                return "Annie".equals(contacts.renameOf(me, ann));
            }
        });
    }

    @Test
    public void theMinusCellShowsTheMinusButton() {
        // With the minus button on and an empty list, cell 1 is the minus cell, and its first
        // child's background must come from the minus drawable.
        BBUserGridView grid = new BBUserGridView(host());
        grid.setShowMinusButton(true);
        grid.setUserList(new java.util.ArrayList<Long>());
        View minus = ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertEquals(R.drawable.com_ixtefen_gamecenter_btn_minus_medium, shadowOf(minus.getBackground()).getCreatedFromResId());
    }

    /**
     * A bare activity that has been set up, used to start screens from and as a context for views.
     */
    private static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }
}
