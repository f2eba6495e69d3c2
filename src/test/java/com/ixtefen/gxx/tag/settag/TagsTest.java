/*
 * Robolectric tests of the buddy tag screen, run against a local replacement server. Each test
 * starts the server, signs in as "me", adds the account "ann" and creates tags for "me" through
 * ContactsService. It then opens the screen for ann from a bare host activity. Results are read
 * back from the server with contacts.taggedBuddies: null follows a deleted tag, and an empty list
 * means a tag with no buddies. The list shows one row per tag plus a last row that opens the
 * naming screen, so n tags give n + 1 rows.
 */
package com.ixtefen.gxx.tag.settag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.tag.GGTagNameActivity_;
import com.ixtefen.gxx.tag.memberlist.model.TagMemberGroup;
import com.ixtefen.gxx.tag.memberlist.request.AssignTagRequest;
import com.ixtefen.gxx.tag.memberlist.request.DeleteTagRequest;
import com.ixtefen.gxx.tag.memberlist.request.LoadMembersRequest;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: a buddy's tags as check boxes, saved, added, assigned and deleted through the server. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    private ReplacementServer server;
    private ContactsService contacts;
    private long me;
    private long ann;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
        contacts = ContactsService.of(server);
        me = Contacts.signIn(server, "me");
        ann = server.addAccount("ann", "pw").userId;
        // The host only starts screens: openTags starts the tag screen from it and takes the
        // started intent from its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for background work to end and the connection to close before the server stops, so
        // work left over from a test finishes first.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * rows is the tag count plus one for the last row; openTags(3) with two tags, for example. It
     * returns only once that many rows are laid out.
     */
    private TagSetActivity openTags(int rows) throws Exception {
        GGSetTagsActivity_.builder(host).setUserId(ann).start();
        return awaitRows(Contacts.open(GGSetTagsActivity_.class, shadowOf(host).getNextStartedActivity()), rows);
    }

    private static TagSetActivity awaitRows(final TagSetActivity screen, final int rows) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // RecyclerView makes child views only during layout, and getChildCount counts only
                // laid-out rows. Each poll therefore measures and lays out into 480 by 8000 pixels
                // to pick up rows loaded since the last poll.
                screen.recyclerView.measure(0, 0);
                screen.recyclerView.layout(0, 0, 480, 8000);
                return screen.recyclerView.getChildCount() == rows;
            }
        });
        return screen;
    }

    private static void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // Laid out again after the click, so the next tap or assert sees the rows as re-bound
        // after the change.
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
    }

    @Test
    public void theBuddysTagsAreCheckedAndSaved() throws Exception {
        long friends = contacts.tag(me, "friends");
        contacts.tag(me, "raid");
        // Run with toBlocking so that ann is already in "friends" when the screen loads, which
        // makes row 0 open checked.
        new AssignTagRequest(friends, Arrays.asList(ann)).execute(RequestContext.app()).toBlocking().last();

        final TagSetActivity screen = openTags(3);
        assertTrue(((CheckBox) screen.recyclerView.getChildAt(0).findViewById(R.id.com_ixtefen_gamecenter_cb_tag_selection)).isChecked());
        // Row 0 ("friends", the only checked tag) is unchecked and row 1 ("raid") checked. Saving
        // should move ann from friends to raid, as the last two asserts read from the server.
        tap(screen.recyclerView, 0);
        tap(screen.recyclerView, 1);
        assertTrue(Contacts.clickMenu(screen, R.id.action_save));
        // Saving needs a server round trip, so the test waits for the screen to finish before
        // reading the server.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(contacts.taggedBuddies(me, "friends").isEmpty());
        assertEquals("[" + ann + "]", contacts.taggedBuddies(me, "raid").toString());
    }

    @Test
    public void tenTagsPerBuddyAndAHundredPerUser() throws Exception {
        // Makes tag0 to tag10 and assigns the first ten to ann, putting ann at the limit of 10
        // tags per buddy. The 11 tags give 12 rows, so row 10 is tag10, still unchecked.
        for (int i = 0; i < 11; i++) {
            long tag = contacts.tag(me, "tag" + i);
            if (i < 10) {
                new AssignTagRequest(tag, Arrays.asList(ann)).execute(RequestContext.app()).toBlocking().last();
            }
        }
        TagSetActivity screen = openTags(12);
        tap(screen.recyclerView, 10);
        // The refusal toast is shown through the main looper, so the looper is idled before the
        // latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_label_tag_exceed_max_per_buddy), ShadowToast.getTextOfLatestToast());

        // Row 11 is the last row, so the tap starts the naming screen instead of checking a tag.
        tap(screen.recyclerView, 11);
        Intent naming = shadowOf(screen).getNextStartedActivity();
        Activity name = Contacts.open(GGTagNameActivity_.class, naming);
        Contacts.find(name, EditText.class).setText("healers");
        Contacts.clickMenu(name, R.id.action_save);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server holds "healers"; the open screen then has 12 tags and 13
                // rows.
                return contacts.taggedBuddies(me, "healers") != null;
            }
        });
        awaitRows(screen, 13);

        // Adds tag12 to tag99, 88 more tags. Together with tag0 to tag10 and healers, "me" now has
        // 100 tags, so the new screen shows 101 rows, and row 100 is the last row.
        for (int i = 12; i < 100; i++) {
            contacts.tag(me, "tag" + i);
        }
        screen = openTags(101);
        // Row 100 is scrolled to before its view holder is looked up, as rows outside the laid-out
        // area have none.
        screen.recyclerView.scrollToPosition(100);
        screen.recyclerView.findViewHolderForAdapterPosition(100).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_label_tag_exceed_max_per_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWorksAgainAfterAFailedSave() throws Exception {
        contacts.tag(me, "friends");
        TagSetActivity screen = openTags(2);
        // With the server stopped and NetworkState closed, the save's request fails; the toast
        // waited for below shows that the failure was handled.
        server.stop();
        NetworkState.getInstance().close();
        Contacts.clickMenu(screen, R.id.action_save);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // After the failed save, Back must still finish the screen instead of staying blocked.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void membersAreLoadedAndTheTagDeleted() throws Exception {
        long bob = server.addAccount("bob", "pw").userId;
        long friends = contacts.tag(me, "friends");
        // A one-element array lets the anonymous listener store the event, since it can only
        // capture final locals.
        final Object[] deleted = new Object[1];
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                deleted[0] = data;
            }
        };
        new AssignTagRequest(friends, Arrays.asList(ann, bob)).execute(RequestContext.app()).toBlocking().last();
        // single() requires the request to emit exactly one TagMemberGroup.
        TagMemberGroup group = new LoadMembersRequest(friends).execute(RequestContext.app()).toBlocking().single();
        assertEquals("friends", group.tagName);
        assertEquals(2, group.members.size());

        // Registered just before the delete. The main looper is idled so the event reaches the
        // listener, which is removed before the asserts so it does not outlive the test. The event
        // data is the deleted tag's id.
        EventBus.getInstance().register("tag_deleted", listener);
        new DeleteTagRequest(friends).execute(RequestContext.app()).toBlocking().last();
        ShadowLooper.idleMainLooper();
        EventBus.getInstance().unregister("tag_deleted", listener);
        assertEquals(friends, deleted[0]);
        assertNull(contacts.taggedBuddies(me, "friends"));
        // A deleted tag still loads as a group, with an empty name, not as an error.
        assertFalse(new LoadMembersRequest(friends).execute(RequestContext.app()).toBlocking().single().tagName.length() > 0);
    }
}
