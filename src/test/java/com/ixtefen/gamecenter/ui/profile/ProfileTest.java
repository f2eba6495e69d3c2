/*
 * Drives the user-profile screens under Robolectric against a replacement server started fresh for
 * each test, with the device signed in as "me" and a second account "bob" that exists only on the
 * server. Each test starts a screen from a bare host activity, takes the intent it queued from the
 * shadow, and opens the target with Contacts.open, so navigation is checked through intent
 * contents rather than real transitions. Names, blocking and buddy changes reach the screen
 * asynchronously, so waits go through Await.until. Assertions then compare the visible UI (menus,
 * text, presenter type) with the server's own records.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.buddies.BlackList;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.ui.findbuddies.GGAddBuddiesActivity;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.tag.settag.GGSetTagsActivity_;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my profile with its edited field, and other users' profiles with their menus. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Created in setUp and stopped in tearDown, so every test sees only the accounts it makes
     * itself.
     */
    private ReplacementServer server;
    private long me;
    /**
     * Bob never signs in on the device; his id is only used as the profile being viewed.
     */
    private long bob;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before Contacts.signIn, which signs in against it.
        server = Accounts.start();
        me = Contacts.signIn(server, "me");
        bob = server.addAccount("bob", "pw").userId;
    }

    @After
    public void tearDown() throws Exception {
        // Runs after a failing test too, so a broken test cannot leave its server or accounts for
        // the next one.
        Accounts.stop(server);
    }

    /**
     * The shadow's queue of started intents is consumed in order, so a second call returns the
     * next launch or null, not the same one again.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static Menu menu(Activity screen) {
        // Runs pending main-thread work such as a menu rebuild first; without it a lookup made
        // right after a state change could still show the old items.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return Contacts.find(screen, Toolbar.class).getMenu();
    }

    /** The screen the user was on, from which a profile opens. */
    private static Activity from() {
        // A plain set-up activity is enough, because it only has to record what the profile screen
        // launches.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static GGUserProfileActivity profileOf(long userId) {
        Activity from = from();
        GGUserProfileActivity.start(from, userId);
        // start only queues an intent on the host, so the real screen exists only after
        // Contacts.open builds it from that intent.
        return Contacts.open(GGUserProfileActivity.class, next(from));
    }

    @Test
    public void myOwnIdOpensMyProfileWhoseSignatureIsSavedOnTheServer() throws Exception {
        Activity from = from();
        // Passing the signed-in user's own id goes through the same start method, yet the next
        // line expects the dedicated my-profile class rather than GGUserProfileActivity.
        GGUserProfileActivity.start(from, me);
        Intent mine = next(from);
        assertEquals(GGMyProfileActivity.class.getName(), mine.getComponent().getClassName());
        GGMyProfileActivity profile = Contacts.open(GGMyProfileActivity.class, mine);
        TextView name = (TextView) profile.findViewById(R.id.com_ixtefen_gamecenter_tv_name);
        // The name is filled after an asynchronous load, so it is awaited instead of read at once.
        Await.until(() -> "me".equals(name.getText().toString()));

        profile.findViewById(R.id.com_ixtefen_gamecenter_profile_signature).performClick();
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // The request code is pinned because the result fed back with receiveResult below has to
        // match the request the profile started.
        assertEquals(49, started.requestCode);
        Intent edit = started.intent;
        GGFieldInputActivity input = Contacts.open(GGFieldInputActivity.class, edit);
        // Save starts disabled and must turn on only once the field holds text.
        assertFalse(input.saveEnabled);
        ((EditText) input.findViewById(R.id.com_ixtefen_gamecenter_et_input)).setText("Hello there");
        assertTrue(input.saveEnabled);
        Contacts.clickMenu(input, R.id.action_save);
        // Saving is a server round trip, so the screen finishes only after the reply; the server
        // record and the result code are checked after that.
        Await.until(input::isFinishing);
        assertEquals("Hello there", server.findAccount("me").signature);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // Robolectric does not pass a finished activity's result back by itself, so the input's
        // result intent is delivered to the profile by hand with the same request intent.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        TextView signature = (TextView) profile.findViewById(R.id.com_ixtefen_gamecenter_tv_signature);
        Await.until(() -> "Hello there".equals(signature.getText().toString()));
    }

    @Test
    public void aStrangerIsAddedOrBlocked() throws Exception {
        GGUserProfileActivity profile = profileOf(bob);
        TextView name = (TextView) profile.findViewById(R.id.com_ixtefen_gamecenter_tv_name);
        Await.until(() -> "bob".equals(name.getText().toString()));
        Menu menu = menu(profile);
        assertTrue(menu.findItem(R.id.action_block).isVisible());
        // Remove-from-group is absent, not just hidden, because this profile was opened without a
        // group.
        assertNull(menu.findItem(R.id.action_remove_from_group));

        Contacts.clickMenu(profile, R.id.action_add_buddy);
        Intent add = next(profile);
        assertEquals(GGAddBuddiesActivity.class.getName(), add.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check instead of matching by accident.
        assertEquals(bob, add.getLongExtra("KEY_USER_ID", 0));

        Contacts.clickMenu(profile, R.id.action_block);
        // Waits for both the server's block list and the menu swapping block for unblock, since
        // each changes on its own schedule.
        Await.until(() -> AccountService.of(server).blockedBy(me).contains(bob) && menu(profile).findItem(R.id.action_unblock).isVisible());
        Contacts.clickMenu(profile, R.id.action_unblock);
        // The local BlackList clears first; the server list is then expected to be empty as well.
        Await.until(() -> !BlackList.getInstance().isBlocked(bob));
        assertTrue(AccountService.of(server).blockedBy(me).isEmpty());
    }

    @Test
    public void aBuddyIsRemovedOrTagged() throws Exception {
        // Bob becomes a buddy on the server and the local manager is refreshed and awaited before
        // the profile opens, because the presenter is picked when the screen starts.
        ContactsService.of(server).addBuddies(me, bob);
        BuddyManager.getInstance().refresh();
        Await.until(() -> BuddyManager.getInstance().isBuddy(bob));
        GGUserProfileActivity profile = profileOf(bob);
        assertTrue(profile.presenter instanceof BuddyProfilePresenter);

        Contacts.clickMenu(profile, R.id.action_set_tags);
        Intent tags = next(profile);
        assertEquals(GGSetTagsActivity_.class.getName(), tags.getComponent().getClassName());
        assertEquals(bob, tags.getLongExtra("userId", 0));

        Contacts.clickMenu(profile, R.id.action_remove_buddy);
        // Removing the buddy swaps the presenter in place on the same screen, which then offers
        // add-buddy again.
        Await.until(() -> profile.presenter instanceof StrangerProfilePresenter);
        assertTrue(menu(profile).findItem(R.id.action_add_buddy).isVisible());
    }

    @Test
    public void aGroupAdminRemovesAMemberFromTheGroup() throws Exception {
        // addGroup returns the new group's id, with both users as members.
        int group = ContactsService.of(server).addGroup("team", me, bob);
        Activity from = from();
        // The group id plus the true flag open bob's profile in the admin view, where the
        // remove-from-group action exists.
        GGUserProfileActivity.startWithGroup(from, bob, group, true);
        GGUserProfileActivity profile = Contacts.open(GGUserProfileActivity.class, next(from));
        assertTrue(profile.presenter instanceof AdminStrangerPresenter);
        Contacts.clickMenu(profile, R.id.action_remove_from_group);
        // The screen finishes right after the click, before the server confirms, so the membership
        // change is awaited separately.
        assertTrue(profile.isFinishing());
        Await.until(() -> !ContactsService.of(server).groupMembers(group).contains(bob));
    }
}
