/*
 * A Robolectric test of GGBuddySelectionActivity, opened through the "select_contact" registry
 * key. It first builds a buddy list on a fresh server and waits until BuddyManager has loaded it.
 * It then opens the picker with one buddy excluded and a maximum of one pick. Finally it checks
 * the row count, the refusal of a second pick, the confirm title and the ids returned as the
 * result.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the "select_contact" picker hands back up to its maximum of buddies, leaving out the excluded. */
@RunWith(RobolectricTestRunner.class)
public class BuddySelectionTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Contacts.start() creates the server; tearDown stops it after background work has
        // settled.
        server = Contacts.start();
        AppRegistry.register("select_contact", GGBuddySelectionActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    @Test
    public void picksUpToTheMaximumAndReturnsTheIds() throws Exception {
        long me = Contacts.signIn(server, "me");
        final long[] buddies = {server.addAccount("ann", "pw").userId, server.addAccount("bob", "pw").userId,
                server.addAccount("cat", "pw").userId};
        for (long buddy : buddies) {
            ContactsService.of(server).addBuddies(me, buddy);
        }
        // The refresh is asynchronous. The wait below ends once all three buddies are loaded and
        // the first one has its user info.
        BuddyManager.getInstance().refresh();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<BuddyInfo> loaded = new ArrayList<BuddyInfo>();
                BuddyManager.getInstance().loadBuddies(loaded);
                return loaded.size() == 3 && BuddyManager.getInstance().getBuddy(buddies[0]).getUserInfo() != null;
            }
        });

        // The excluded ids go as an int[], so the long user id is cast. The maximum is 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppRegistry.getActivityClass("select_contact"))
                .putExtra("KEY_EXCLUDE_USER_ID_ARRAY", new int[]{(int) buddies[0]}).putExtra("KEY_MAX_SELECTION_NUM", 1);
        Activity picker = Contacts.open(GGBuddySelectionActivity.class, intent);
        ListView list = (ListView) picker.findViewById(R.id.buddy_list);
        // Three buddies minus the one excluded leaves two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Confirm is refused while nothing is selected.
        assertFalse(Contacts.clickMenu(picker, R.id.action_confirm));

        // Each row click passes the buddy's user id as the item id. The first pick fills the
        // maximum of 1, so the second is refused with the limit toast.
        list.performItemClick(null, 0, buddies[1]);
        list.performItemClick(null, 1, buddies[2]);
        ShadowLooper.idleMainLooper();
        assertEquals(picker.getString(R.string.com_ixtefen_gamecenter_hud_group_size_limit_reached), ShadowToast.getTextOfLatestToast());
        // The title counts picks against the maximum: one of one gives "OK(1/1)".
        assertEquals("OK(1/1)", Contacts.find(picker, Toolbar.class).getMenu().findItem(R.id.action_confirm).getTitle());
        Contacts.clickMenu(picker, R.id.action_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only buddies[1] comes back, because the second pick was refused.
        assertArrayEquals(new long[]{buddies[1]}, shadowOf(picker).getResultIntent().getLongArrayExtra("KEY_USER_ID_ARRAY"));
    }
}
