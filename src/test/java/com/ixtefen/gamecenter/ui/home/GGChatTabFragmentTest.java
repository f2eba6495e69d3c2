/*
 * Exercises the home screen's chat tab under Robolectric by seeding recent chats straight into the
 * local store, then checking the tab's list, its search filter and a row click. It then drives the
 * toolbar's create action through the chat-create screen until a discussion opens. Each test runs
 * between GameFixture.start(true) and GameFixture.stop(). The tab-host shadows from
 * HomeTabActivityTest are needed here too, so that setCurrentTabByTag really switches tabs.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.create.BTChatCreateActivity;
import com.ixtefen.gas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the chat tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class GGChatTabFragmentTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    // Writes one user row and one recent-info row whose session id is "chat." followed by the user
    // id. The test expects one list row per call, so two calls give the count of 2 checked below.
    private static void recentChatWith(long userId, String name) throws Exception {
        AvatarLoader user = new AvatarLoader();
        user.userId = userId;
        user.name = name;
        user.version = 1;
        BBDatabaseHelper.getInstance().getUserDao().createOrUpdate(user);
        RecentInfo recent = new RecentInfo();
        recent.sessionId = "chat." + userId;
        BBDatabaseHelper.getInstance().getRecentInfoDao().createOrUpdate(recent);
    }

    @Test
    public void recentChatsFromTheStoreOpenFilterAndTheMenuCreatesAChat() throws Exception {
        long bob = GameFixture.server.addAccount("bob", "pw").userId;
        long carol = GameFixture.server.addAccount("carol", "pw").userId;
        recentChatWith(bob, "bob");
        recentChatWith(carol, "carol");
        HomeTabActivity home = GameFixture.open(HomeTabActivity.class, GameFixture.intent(HomeTabActivity.class));
        home.tabHost.setCurrentTabByTag("chat");
        // Idling the main looper runs the work posted by the tab switch, so the chat fragment's
        // view exists before getView() is read.
        ShadowLooper.idleMainLooper();
        View root = home.getSupportFragmentManager().findFragmentByTag("chat").getView();
        ListView list = (ListView) root.findViewById(R.id.chat_list);
        assertEquals(2, list.getAdapter().getCount());

        Toolbar toolbar = Contacts.find(root, Toolbar.class);
        // The search view is the action view of the search item, so the item is expanded before
        // its query is set. The query "bo" matches bob and not carol, which takes the count from 2
        // to 1.
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("bo", false);
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 is bob, the only match left, and clicking it must start GGChatActivity.
        list.performItemClick(list, 0, 0);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(GGChatActivity.class.getName(), chat.getComponent().getClassName());
        // Collapsing the search item drops the filter, and both chats are listed again.
        toolbar.getMenu().findItem(R.id.action_search).collapseActionView();
        assertEquals(2, list.getAdapter().getCount());

        // Both users are made buddies on the fake server so the create screen has two contacts,
        // and pick(..., 0, 1) selects them both. The started intent must carry a discussion id
        // above the -1 used when the extra is absent.
        ChatTests.buddies(GameFixture.server, GameFixture.user, bob, carol);
        toolbar.getMenu().performIdentifierAction(R.id.action_create, 0);
        Intent discussion = ChatTests.awaitStarted(ChatTests.pick(GameFixture.openStarted(home, BTChatCreateActivity.class), 0, 1));
        assertTrue(discussion.getLongExtra("EXTRA_DISCUSSION_ID", -1) > 0);
    }
}
