/*
 * Tests the game portal activity, whose pager tabs come from the game's portal configuration on
 * the fake server. A tab kind this build cannot show gets an upgrade tip. The toolbar's
 * notification icon shows the unread count and opens the notifications of the portal's own game.
 * The home tab's page can ask through its bridge for a forum thread and is answered by a
 * broadcast, while guests and offline users see tips. portal builds the opening intent, and open
 * waits until all four tabs exist and the fourth has a view.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.forum.ui.GGForumPostActivity;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.manager.CommentNotificationManager;
import com.ixtefen.gamecenter.model.PortalConfig;
import com.ixtefen.gamecenter.ui.base.WebViewController;
import com.ixtefen.gamecenter.ui.comment.GGCommentNotificationActivity;
import com.ixtefen.gxx.game.forum.edit.ForumEditorView;
import com.ixtefen.replacement.CommentService;
import com.ixtefen.replacement.ForumService;
import com.ixtefen.gas.R;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.ixtefen.gamecenter.Contacts.find;
import static com.ixtefen.gamecenter.game.GameFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game portal: its tabs from the game's configuration, their tips, the notification icon. */
@RunWith(RobolectricTestRunner.class)
public class GamePortalTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    /** The portal of a game, opened on its shop tab. */
    private static Intent portal(long gameId, String gameName) {
        // The config names the game and a config url that carries its id, and the "shop" tab key
        // decides which tab is shown first.
        PortalConfig config = new PortalConfig();
        config.gameId = gameId;
        config.gameName = gameName;
        config.url = "https://api.gamecenter.example/portal/config?game_id=" + gameId;
        return GameFixture.intent(GamePortalActivity.class).putExtra("config", config).putExtra("tabKey", "shop");
    }

    private GamePortalActivity open() throws Exception {
        final GamePortalActivity portal = GameFixture.open(GamePortalActivity.class, portal(1001, "Sky Arena"));
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tests read the tip text of tab 3, the shop tab, so its view must exist
                // before open returns.
                return portal.pagerAdapter.getCount() == 4 && portal.pagerAdapter.getItem(3).getView() != null;
            }
        });
        return portal;
    }

    @Test
    public void tabsComeFromTheConfigurationAndAnUnknownOneAsksForAnUpgrade() throws Exception {
        // three unread notifications on the game's objects, as the server tells when the portal asks again
        for (int i = 0; i < 3; i++) {
            // Three notices for the game's threads are put on the server, and the local unread
            // count for game 1001 is set to 3 to match.
            CommentService.of(GameFixture.server).notifyThread(GameFixture.user, 4, "game_1001_" + i, "", "Thread", "Bob");
        }
        CommentNotificationManager.getInstance().setUnreadCount(1001, 3);
        GamePortalActivity portal = open();

        assertEquals("Home", portal.pagerAdapter.getPageTitle(0));
        assertTrue(portal.pagerAdapter.getItem(0) instanceof GGGameWebViewFragment);
        assertTrue(portal.pagerAdapter.getItem(1) instanceof GGGameGalleryFragment);
        assertTrue(portal.pagerAdapter.getItem(2) instanceof GGGameMagicSpinFragment);
        // The "shop" tab key put the pager on item 3.
        assertEquals(3, portal.viewPager.getCurrentItem());
        View shop = portal.pagerAdapter.getItem(3).getView();
        assertEquals("This version cannot show this page.", text(shop, R.id.base_text_tips));
        assertEquals("Upgrade now", text(shop, R.id.base_text_action));

        MenuItem notify = ((Toolbar) portal.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notify);
        assertTrue(notify.isVisible());
        assertEquals("3", text(notify.getActionView(), R.id.text_count));
        notify.getActionView().performClick();
        Intent opened = shadowOf(portal).getNextStartedActivity();
        assertEquals(GGCommentNotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1001L, opened.getLongExtra("extra_game_id", 0));
    }

    @Test
    public void aPortalBackFromAnotherGamesPortalOpensItsOwnGamesNotifications() throws Exception {
        // The first portal, for game 1001, is paused and stopped while a portal for game 1002
        // opens, and is then brought back. Its icon must still open the notifications of 1001, not
        // of the game shown last.
        ActivityController<GamePortalActivity> first = Robolectric.buildActivity(GamePortalActivity.class,
                portal(1001, "Sky Arena")).setup();
        first.pause().stop();
        GameFixture.open(GamePortalActivity.class, portal(1002, "Reef Racers"));
        first.restart().resume();

        ((Toolbar) first.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notify).getActionView().performClick();
        assertEquals(1001L, shadowOf(first.get()).getNextStartedActivity().getLongExtra("extra_game_id", 0));
        first.pause().stop().destroy();
    }

    /** The page of the portal's home tab asks for a new thread. */
    private static void pageAsksForAThread(GamePortalActivity portal, String callbackId) throws Exception {
        // The object registered under "gasbridge" is taken from the web view's shadow. postMessage
        // is found by reflection because only Object is known here, and the message names the
        // callback, forum 7 and the title.
        Object bridge = shadowOf(find(portal.pagerAdapter.getItem(0).getView(), WebView.class)).getJavascriptInterface("gasbridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"event\":\"forum_create_thread\",\"params\":{\"callback_id\":\"" + callbackId
                + "\",\"forum_id\":7,\"title\":\"Patch notes\"}}");
        // Idling runs the bridge's handling, which starts the forum editor for a result.
        ShadowLooper.idleMainLooper();
    }

    /** What the page's last callback was answered. */
    private static JSONObject pageAnswer(String callbackId) throws Exception {
        // The loop keeps the last broadcast with CALLBACK_ACTION, so the latest answer to the page
        // is checked. Its callback_data extra is a JSON string.
        Intent callback = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            callback = WebViewController.CALLBACK_ACTION.equals(sent.getAction()) ? sent : callback;
        }
        assertEquals(callbackId, callback.getStringExtra("callback_id"));
        return new JSONObject(callback.getStringExtra("callback_data"));
    }

    @Test
    public void aThreadPostedFromThePageAnswersItWithTheNewThreadsIdAndACancelledOneWithTheError() throws Exception {
        GamePortalActivity portal = open();
        portal.viewPager.setCurrentItem(0);
        pageAsksForAThread(portal, "t1");
        // The editor intent is opened as a real activity, given content and posted, and the test
        // waits for it to finish. receiveResult then hands its result code and intent to the
        // portal, as onActivityResult would.
        Intent editor = shadowOf(portal).getNextStartedActivityForResult().intent;
        final GGForumPostActivity post = GameFixture.open(GGForumPostActivity.class, editor);
        ((ForumEditorView) post.findViewById(R.id.editor_view)).setContent("New heroes");
        Contacts.clickMenu(post, R.id.action_post);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.isFinishing();
            }
        });
        shadowOf(portal).receiveResult(editor, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        JSONObject answer = pageAnswer("t1");
        assertEquals("success", answer.getString("status"));
        // The thread id in the answer must name a server thread with the title the page sent.
        assertEquals("Patch notes", ForumService.of(GameFixture.server).thread(answer.getInt("thread_id")).title);

        pageAsksForAThread(portal, "t2");
        // A cancelled result with no data is answered to callback t2 with the error type
        // error_action_cancelled.
        shadowOf(portal).receiveResult(shadowOf(portal).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("error_action_cancelled", pageAnswer("t2").getString("error_type"));
    }

    @Test
    public void aGuestIsAskedToLogInAndOfflineTabsOfferARefresh() throws Exception {
        // The "login" entry is pointed at GGCommentNotificationActivity; the test checks the
        // started intent only by its extra_proxy_auth flag.
        AppRegistry.register("login", GGCommentNotificationActivity.class);
        GameFixture.guest();
        GamePortalActivity portal = open();
        Fragment spin = portal.pagerAdapter.getItem(2);
        portal.viewPager.setCurrentItem(2);
        // The spin fragment's onResume is called directly after the page switch, and its tip is
        // read after that call.
        spin.onResume();

        assertEquals("Log in to see this page.", text(spin.getView(), R.id.base_text_tips));
        spin.getView().findViewById(R.id.base_text_action).performClick();
        assertTrue(shadowOf(portal).getNextStartedActivity().getBooleanExtra("extra_proxy_auth", false));

        // After going offline, the gallery tab's onResume shows the network tip with a reload
        // action.
        GameFixture.offline();
        Fragment gallery = portal.pagerAdapter.getItem(1);
        gallery.onResume();
        assertEquals("No network connection. Please try again.", text(gallery.getView(), R.id.base_text_tips));
        assertEquals("Tap to reload", text(gallery.getView(), R.id.base_text_action));
    }
}
