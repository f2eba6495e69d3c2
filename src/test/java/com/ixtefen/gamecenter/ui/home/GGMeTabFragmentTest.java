/*
 * Tests the me tab of home: the profile details loaded from the server, which screen each row
 * opens, and how the region decides which rows show. openMeTab stores the region in AppState
 * before home is opened, so the tab is built for that region. opened clicks a row and returns the
 * started activity's class name, followed by a space and its data string when it has one. tearDown
 * also clears the "badges" shared preferences that one test writes.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.ui.payment.GGPaymentActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.facebook.GGFacebookAccountActivity;
import com.ixtefen.gamecenter.ui.profile.GGMyProfileActivity;
import com.ixtefen.gamecenter.ui.settings.GGAccountActivity;
import com.ixtefen.gamecenter.ui.settings.GGSettingsActivity;
import com.ixtefen.gas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class GGMeTabFragmentTest {
    private HomeTabActivity home;
    private View root;

    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
        // The badge count written by a test is cleared here so it cannot show up in the next test.
        RuntimeEnvironment.getApplication().getSharedPreferences("badges", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void openMeTab(String region) throws Exception {
        AppState.getInstance().setRegion(region);
        home = GameFixture.open(HomeTabActivity.class, GameFixture.intent(HomeTabActivity.class));
        home.tabHost.setCurrentTabByTag("me");
        ShadowLooper.idleMainLooper();
        root = home.getSupportFragmentManager().findFragmentByTag("me").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String opened(int row) {
        root.findViewById(row).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // A web row gives, for example, the class name, a space and the page address, so callers
        // split on the space and keep the first part.
        return next.getComponent().getClassName() + (next.getDataString() != null ? " " + next.getDataString() : "");
    }

    @Test
    public void showsTheUserFromTheServerAndItsRowsOpenTheirScreens() throws Exception {
        AppState.getInstance().putInt("password_status", 1);
        openMeTab("VN");
        // The profile name arrives from the server after the tab is built, so the test waits until
        // the name view holds the fixture's user name before checking the other fields.
        GameFixture.until(() -> {
            ShadowLooper.idleMainLooper();
            return GameFixture.userName.equals(text(R.id.com_ixtefen_gamecenter_tv_user_profile_name));
        });
        assertEquals("ID: " + GameFixture.userName, text(R.id.com_ixtefen_gamecenter_tv_user_profile_id));
        // The shell count is compared with the amount the fixture's game store holds for the
        // signed-in user.
        assertEquals(String.valueOf(GameFixture.games.shellsOf(GameFixture.user)), text(R.id.com_ixtefen_gamecenter_tv_user_profile_shell));

        assertEquals(GGMyProfileActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_my_profile));
        assertEquals(GGAccountActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_me_item_account));
        assertEquals(GGSettingsActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_me_item_settings));
        assertEquals(GGPaymentActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_me_item_payment));
        assertEquals(GGFacebookAccountActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_me_item_facebook));
        // Feedback and VIP open web pages that carry a data string, so only the class name before
        // the space is compared.
        assertEquals(GGRemoteWebActivity.class.getName(), opened(R.id.layout_feedback).split(" ")[0]);
        assertEquals(View.VISIBLE, root.findViewById(R.id.com_ixtefen_gamecenter_me_item_vip).getVisibility());
        assertEquals(GGRemoteWebActivity.class.getName(), opened(R.id.com_ixtefen_gamecenter_me_item_vip).split(" ")[0]);
    }

    @Test
    public void otherRegionsHideFeedbackAndVipAndTheFacebookBadgeShows() throws Exception {
        // A count of 2 under "facebook.games" in the badges preferences is stored next to the fb_*
        // values, whose expiry is one hour ahead in seconds. The test expects that row's red-dot
        // badge to be visible.
        RuntimeEnvironment.getApplication().getSharedPreferences("badges", Context.MODE_PRIVATE).edit().putInt("facebook.games", 2).commit();
        AppState.getInstance().putString("fb_token", "tok-1");
        AppState.getInstance().putString("fb_app_id", "1000000001");
        AppState.getInstance().putString("fb_user_id", "5551");
        AppState.getInstance().putString("fb_expiry", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        // In region "SG" the feedback, VIP and account rows are hidden, whereas "VN" in the first
        // test shows feedback and VIP.
        openMeTab("SG");
        assertEquals(View.GONE, root.findViewById(R.id.layout_feedback).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.com_ixtefen_gamecenter_me_item_vip).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.com_ixtefen_gamecenter_me_item_account).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.com_ixtefen_gamecenter_me_item_facebook)
                .findViewById(R.id.com_ixtefen_gamecenter_tv_me_item_red_dot_badge).getVisibility());
    }
}
