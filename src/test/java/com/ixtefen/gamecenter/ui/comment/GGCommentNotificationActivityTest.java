/*
 * Checks GGCommentNotificationActivity for game 42 against CommentFixture. setUp seeds ann's
 * comment with bob's reply and like, adds two thread notifications for ann, and registers a
 * listener that records every UNREAD_UPDATE payload. tearDown unregisters that listener before
 * stopping the fixture, so it never outlives its test. Each test opens the screen with the extra
 * the game portal sets and waits for the rows. It then checks taps, the clear-all menu item, the
 * unread count on the server, and CommentNotificationManager's unread count for each game.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUserRequest$Builder;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.CommentNotificationManager;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ixtefen.gamecenter.ui.comment.CommentFixture.ann;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.api;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.bob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One game's comment notifications, opened as the game portal opens them. */
@RunWith(RobolectricTestRunner.class)
public class GGCommentNotificationActivityTest {
    /**
     * Collects payloads from UNREAD_UPDATE events; tests look in it for a game id such as 42L.
     */
    private final List<Object> updates = new ArrayList<Object>();
    private final EventListener unread = new EventListener() {
        @Override
        public void onEvent(Object data) {
            updates.add(data);
        }
    };
    private String object;
    /**
     * ann's comment, which gets bob's reply and like; a tapped comment notification must open
     * exactly this id.
     */
    private long root;
    private ActivityController<GGCommentNotificationActivity> controller;
    private GGCommentNotificationActivity screen;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
        EventBus.getInstance().register(CommentNotificationManager.UNREAD_UPDATE, unread);
        object = CommentFixture.newObject();
        root = CommentFixture.post(ann, object, 0, "my comment");
        CommentFixture.post(bob, object, root, "a reply");
        CommentFixture.like(bob, object, root);
        // The second thread notification belongs to another object and never appears in the three
        // rows the tests expect.
        CommentFixture.comments.notifyThread(ann, 4, object, "https://forum.example/t/9", "My thread", "bob");
        CommentFixture.comments.notifyThread(ann, 4, "SG_7_other", "https://forum.example/t/1", "Elsewhere", "bob");
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getInstance().unregister(CommentNotificationManager.UNREAD_UPDATE, unread);
        CommentFixture.stop();
    }

    private void open(final int rows) throws Exception {
        Activity host = CommentFixture.host();
        // GamePortalActivity.openNotifications
        Intent intent = new Intent(host, GGCommentNotificationActivity.class);
        intent.putExtra("extra_game_id", 42L);
        // The controller is kept so that a test can drive the activity's lifecycle later with
        // pause and stop.
        controller = CommentFixture.launch(GGCommentNotificationActivity.class, intent);
        screen = controller.get();
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only when unread items are loaded and the row count is exactly the
                // one expected.
                return screen.notificationList.getUnreadItemCount() > 0 && rows(screen).size() == rows;
            }
        });
    }

    /**
     * Walks getItem until it returns null, so it relies on null past the last position.
     * String.valueOf turns a row without content, such as the loading row, into "null".
     */
    static List<String> rows(GGCommentNotificationActivity screen) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; screen.notificationList.getItem(i) != null; i++) {
            rows.add(String.valueOf(screen.notificationList.getItem(i).content));
        }
        return rows;
    }

    private View row(int position) {
        return CommentFixture.item((RecyclerView) screen.findViewById(R.id.gm_libcomment_rv_notification_list), position);
    }

    /**
     * Asks the server for ann's unread notification count in game 42, independently of the
     * screen's state.
     */
    private int unreadOnServer() throws Exception {
        return api.getUnreadNotiCount("SG", new GMNotiUserRequest$Builder().uid(ann).gameId(42).build()).count;
    }

    private MenuItem clearAll() {
        return ((Toolbar) screen.findViewById(com.ixtefen.gamecenter.R.id.com_ixtefen_gamecenter_toolbar)).getMenu()
                .findItem(com.ixtefen.gas.R.id.action_clear_all);
    }

    @Test
    public void showsTheGamesNotificationsNewestFirst() throws Exception {
        open(3);

        // Newest first: the thread notification, made last, comes before the like, which was made
        // after the reply.
        assertEquals("[bob replied to My thread, bob liked your comment, bob replied to your comment]", rows(screen).toString());
        assertTrue(clearAll().isEnabled());
        assertEquals(3, CommentNotificationManager.getInstance().getUnreadCount(42));
    }

    @Test
    public void tappedCommentRowOpensTheThreadAndIsMarkedRead() throws Exception {
        open(3);

        // Row 2 is the reply notification. The tap opens GGCommentActivity on root with a forced
        // refresh and marks the row read at once, while the server count drops from 3 to 2 later.
        row(2).performClick();

        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(GGCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(root, thread.getLongExtra("extra_comment_id", 0));
        assertTrue(thread.getBooleanExtra("extra_force_refresh", false));
        assertTrue(screen.notificationList.getItem(2).read);
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return unreadOnServer() == 2;
            }
        });
    }

    @Test
    public void tappedThreadRowOpensItsPageInTheBrowser() throws Exception {
        open(3);

        // Row 0, the thread notification, opens its page in GGRemoteWebActivity with a black
        // toolbar.
        row(0).performClick();

        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(GGRemoteWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://forum.example/t/9", web.getStringExtra("url"));
        assertEquals(Color.BLACK, web.getIntExtra("toolbar_bg_color", 0));
    }

    @Test
    public void clearAllMarksEverythingRead() throws Exception {
        open(3);

        ((Toolbar) screen.findViewById(com.ixtefen.gamecenter.R.id.com_ixtefen_gamecenter_toolbar)).getMenu()
                .performIdentifierAction(com.ixtefen.gas.R.id.action_clear_all, 0);

        // After the clear-all action fires, the test waits for the local unread count to reach 0;
        // after that the item is disabled and the server reports 0 too.
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.notificationList.getUnreadItemCount() == 0;
            }
        });
        assertFalse(clearAll().isEnabled());
        assertEquals(0, unreadOnServer());
    }

    @Test
    public void leavingClearsTheGamesUnreadCount() throws Exception {
        open(3);
        // Cleared so that only events sent after leaving the screen count.
        updates.clear();

        // The count for game 42 is zeroed before stop returns, since it is asserted right after;
        // the update event for 42L arrives asynchronously.
        controller.pause().stop();

        assertEquals(0, CommentNotificationManager.getInstance().getUnreadCount(42));
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updates.contains(42L);
            }
        });
    }

    @Test
    public void anUnknownGamesCountIsAskedOfTheServer() throws Exception {
        // -1 stands for a count not known yet. Even without opening any screen, the wait shows the
        // count for game 77 becoming 1 and an update event for 77L being sent.
        CommentFixture.comments.notifyThread(ann, 5, "SG_77_x", "https://forum.example/t/2", "T", "bob");
        assertEquals(-1, CommentNotificationManager.getInstance().getUnreadCount(77));

        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CommentNotificationManager.getInstance().getUnreadCount(77) == 1 && updates.contains(77L);
            }
        });
    }

    @Test
    public void theLoadingRowStandsForTheNextPage() throws Exception {
        // With the three notifications from setUp there are 23. The first page shows 20 plus a
        // loading row with null content at position 20. loadMore(20) replaces that row with the
        // last three, ending with the oldest, the reply.
        for (int i = 0; i < 20; i++) {
            CommentFixture.comments.notifyThread(ann, 5, object, "https://forum.example/t/" + i, "T" + i, "bob");
        }
        open(21);
        assertEquals("null", rows(screen).get(20));

        screen.loadMore(20);

        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen).size() == 23;
            }
        });
        assertEquals("bob replied to your comment", rows(screen).get(22));
    }
}
