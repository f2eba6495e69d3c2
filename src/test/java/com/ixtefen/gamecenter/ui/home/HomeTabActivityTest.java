/*
 * Tests the home activity: which tabs it builds and in what order, and how the extras or data of
 * the intent that opens it start other screens or pick a tab. It also covers the badge a guest
 * sees, the guest's redirect to login and leaving with two presses of back. The two empty shadow
 * classes are shared with the tab fragment tests through their @Config, so those tests get a
 * working tab bar too. startedScreen waits until home has started something, so starts that happen
 * after an asynchronous step are still caught.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.app.TabConfig;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.boarding.GPLoginActivity;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.games.luckydraw.LuckyDrawActivity;
import com.ixtefen.gamecenter.ui.notificationcenter.GGNotificationCenterActivity;
import com.ixtefen.gamecenter.ui.profile.GGUserProfileActivity;
import com.ixtefen.gas.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: home, its tabs, badges and the intents it is opened with. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class HomeTabActivityTest {
    /** Robolectric's own TabHost keeps tabs out of the tab bar; home's tabs run on the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // With no @Implementation methods, this shadow lets TabSpec's own framework code run, as
    // RealTabHost does for TabHost.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
        RuntimeEnvironment.getApplication().getSharedPreferences("badges", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static HomeTabActivity home(Intent intent) {
        return GameFixture.open(HomeTabActivity.class, intent);
    }

    private static HomeTabActivity home() {
        return home(GameFixture.intent(HomeTabActivity.class));
    }

    private static String startedScreen(HomeTabActivity home) throws Exception {
        // peekNextStartedActivity only looks at the queue, and getNextStartedActivity then removes
        // the entry. Each call therefore reports one new start, which lets one test check several
        // openings in a row.
        GameFixture.until(() -> {
            ShadowLooper.idleMainLooper();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsComeInTheWrittenOrderFromTheRegionsConditions() {
        HomeTabActivity home = home();
        // By default there are three tabs, games, chat and me, with chat at index 1.
        assertEquals(3, home.tabHost.getTabWidget().getTabCount());
        assertEquals(Integer.valueOf(1), TabConfig.tabIndexes.get("chat"));

        // Turning on discover and forum for region SG gives five tabs in a fixed order, which
        // moves me to index 4 while games stays the current tab.
        Prefs.getInstance().putBoolean("tab_discover_SG", true);
        Prefs.getInstance().putBoolean("tab_forum_SG", true);
        home = home();
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++) {
            titles[i] = ((TextView) home.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.menuitem_title)).getText().toString();
        }
        assertEquals(Arrays.asList("Games", "Discover", "Forum", "Chats", "Me"), Arrays.asList(titles));
        assertEquals(Integer.valueOf(4), TabConfig.tabIndexes.get("me"));
        assertEquals("games", home.tabHost.getCurrentTabTag());
    }

    @Test
    public void notificationsQrCodesDeepLinksAndPushActionsOpenTheirScreens() throws Exception {
        long buddy = GameFixture.server.addAccount("bob", "pw").userId;
        // Notification type 1 with the buddy's id as a string opens that chat, and type 0 opens
        // the notification center.
        Intent chat = GameFixture.intent(HomeTabActivity.class).putExtra("notification_type", 1).putExtra("notification_id", String.valueOf(buddy));
        assertEquals(GGChatActivity.class.getName(), startedScreen(home(chat)));
        Intent center = GameFixture.intent(HomeTabActivity.class).putExtra("notification_type", 0);
        assertEquals(GGNotificationCenterActivity.class.getName(), startedScreen(home(center)));

        // A user QR code with the buddy's id opens that user's profile.
        Intent qr = GameFixture.intent(HomeTabActivity.class).putExtra("KEY_QR_CODE_TYPE", QrCodeType.QR_CODE_USER.getValue())
                .putExtra("KEY_QR_CODE_ID", buddy);
        assertEquals(GGUserProfileActivity.class.getName(), startedScreen(home(qr)));

        // A deep link of type open_url starts the web activity, and its page parameter also
        // switches home to the chat tab.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gamecenter://deeplink?type=open_url&url=https://events.gamecenter.example/sg&page=chat"))
                .setClass(RuntimeEnvironment.getApplication(), HomeTabActivity.class);
        HomeTabActivity linked = home(link);
        assertEquals(GGRemoteWebActivity.class.getName(), startedScreen(linked));
        assertEquals("chat", linked.tabHost.getCurrentTabTag());

        // The OPEN_GAS action carries a url whose params are URI-encoded JSON; type luckydraw with
        // a game id opens LuckyDrawActivity.
        Intent gas = GameFixture.intent(HomeTabActivity.class).putExtra("action", "com.ixtefen.gas.intent.OPEN_GAS")
                .putExtra("url", "https://deeplink.gamecenter.example/gas/?params=" + Uri.encode("{\"type\":\"luckydraw\",\"gameId\":1001}"));
        assertEquals(LuckyDrawActivity.class.getName(), startedScreen(home(gas)));

        // A stored push action of 2 selects the me tab and is reset to 0 once used, so later
        // openings are not sent there again.
        AppState.getInstance().setPushAction(2);
        assertEquals("me", home().tabHost.getCurrentTabTag());
        assertEquals(0, AppState.getInstance().getPushAction());
    }

    @Test
    public void aGuestSeesTheMeBadgeAndIsSentToLoginForChats() throws Exception {
        // The guest has a badge count of 1 under "account.username". With three tabs, index 2 is
        // the me tab, and its badge must show.
        GameFixture.guest();
        RuntimeEnvironment.getApplication().getSharedPreferences("badges", Context.MODE_PRIVATE).edit().putInt("account.username", 1).commit();
        HomeTabActivity home = home();
        View meBadge = home.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.menuitem_badge);
        assertEquals(View.VISIBLE, meBadge.getVisibility());

        // A guest cannot switch to chats: the current tab stays on games and the login screen is
        // started.
        home.tabHost.setCurrentTabByTag("chat");
        assertEquals("games", home.tabHost.getCurrentTabTag());
        assertEquals(GPLoginActivity.class.getName(), startedScreen(home));
    }

    @Test
    public void backTwiceLeaves() {
        HomeTabActivity home = home();
        // The first back press only posts a toast, so the looper is idled before the toast text is
        // read. The second press, made straight after, finishes the activity.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.com_ixtefen_gamecenter_label_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
