/*
 * Walks the settings screen and its sub-screens with a fresh replacement server and "me" signed in
 * for each test. Navigation is checked by the class name of the intent each click queues, read
 * through the Robolectric shadow. Local preferences are checked in AppState, and options the
 * server keeps (privacy, block list, feedback) are awaited in the server's records. Several tests
 * reopen a screen afterwards to show that it reads back the stored value instead of keeping it
 * only in memory.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BlackList;
import com.ixtefen.gamecenter.ui.profile.GGUserProfileActivity;
import com.ixtefen.gamecenter.ui.settings.notification.GGSettingGroupNotificationActivity;
import com.ixtefen.gamecenter.ui.settings.notification.GGSettingNotificationActivity;
import com.ixtefen.gas.R;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the settings screen and its sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ReplacementServer server;
    private long me;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        me = Contacts.signIn(server, "me");
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    /**
     * Consumes the next queued intent and returns its target class name; it throws if the click
     * started nothing.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        GGSettingsActivity settings = Contacts.open(GGSettingsActivity.class);
        // rows and screens are parallel arrays: the row at index i must open screens[i], so both
        // arrays have to keep the same order.
        int[] rows = {R.id.com_ixtefen_gamecenter_settings_notification, R.id.com_ixtefen_gamecenter_settings_privacy,
                R.id.com_ixtefen_gamecenter_settings_blacklist, R.id.com_ixtefen_gamecenter_settings_language,
                R.id.com_ixtefen_gamecenter_settings_region, R.id.com_ixtefen_gamecenter_settings_others};
        Class<?>[] screens = {GGSettingNotificationActivity.class, GGSettingPrivacyActivity.class, GGBlackListActivity.class,
                GGLanguageActivity.class, GGRegionActivity.class, GGOthersActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(settings));
        }
        GGOthersActivity others = Contacts.open(GGOthersActivity.class);
        others.findViewById(R.id.com_ixtefen_gamecenter_settings_feedback).performClick();
        assertEquals(GGFeedbackActivity.class.getName(), opened(others));
        others.findViewById(R.id.com_ixtefen_gamecenter_settings_about).performClick();
        assertEquals(GGAboutActivity.class.getName(), opened(others));
        // Opening this screen directly in the test setup ends with it already finishing.
        assertTrue(Contacts.open(InternalSettingActivity.class).isFinishing());
    }

    @Test
    public void notificationSwitchesAreStored() {
        GGSettingNotificationActivity notifications = Contacts.open(GGSettingNotificationActivity.class);
        SwitchCompat global = (SwitchCompat) notifications.findViewById(R.id.com_ixtefen_gamecenter_switch_notification);
        assertTrue(global.isChecked());
        global.performClick();
        // Read with default true, so only a stored false passes, proving the click wrote the
        // value.
        assertFalse(AppState.getInstance().getBoolean("pref_global_notification", true));
        notifications.findViewById(R.id.com_ixtefen_gamecenter_settings_group_notification).performClick();
        assertEquals(GGSettingGroupNotificationActivity.class.getName(), opened(notifications));
        GGSettingGroupNotificationActivity groups = Contacts.open(GGSettingGroupNotificationActivity.class);
        groups.findViewById(R.id.com_ixtefen_gamecenter_switch_group_notification).performClick();
        assertFalse(AppState.getInstance().getBoolean("pref_group_notification", true));
        // A newly opened screen shows the stored off state, so the switch reads the preference
        // when it is created.
        assertFalse(((SwitchCompat) Contacts.open(GGSettingGroupNotificationActivity.class)
                .findViewById(R.id.com_ixtefen_gamecenter_switch_group_notification)).isChecked());
    }

    @Test
    public void privacyOptionsAreKeptByTheServer() throws Exception {
        GGSettingPrivacyActivity privacy = Contacts.open(GGSettingPrivacyActivity.class);
        privacy.findViewById(R.id.com_ixtefen_gamecenter_switch_block_buddy_request).performClick();
        // Integer.valueOf(1).equals stays false, without throwing, while the server has no value
        // for the option yet.
        Await.until(() -> Integer.valueOf(1).equals(AccountService.of(server).option(me, "blockBuddyRequest")));
        // The fresh screen shows the switch on, so it reads the option stored on the server side.
        assertTrue(((SwitchCompat) Contacts.open(GGSettingPrivacyActivity.class)
                .findViewById(R.id.com_ixtefen_gamecenter_switch_block_buddy_request)).isChecked());
    }

    @Test
    public void languageIsAppliedAndRegionKept() {
        GGLanguageActivity language = Contacts.open(GGLanguageActivity.class);
        ListView list = Contacts.find(language, ListView.class);
        // Item 1 applies "vi" to the application's resource configuration and stores it in
        // AppState as well.
        list.performItemClick(null, 1, 1);
        assertEquals("vi", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        assertEquals("vi", AppState.getInstance().getLanguage());

        GGRegionActivity region = Contacts.open(GGRegionActivity.class);
        // Item 1 stores region "TW" and closes the screen; reopening checks the list marks that
        // item.
        Contacts.find(region, ListView.class).performItemClick(null, 1, 1);
        assertEquals("TW", AppState.getInstance().getRegion());
        assertTrue(region.isFinishing());
        assertEquals(1, Contacts.find(Contacts.open(GGRegionActivity.class), ListView.class).getCheckedItemPosition());
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        long bob = server.addAccount("bob", "pw").userId;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GGUserProfileActivity.start(from, bob);
        GGUserProfileActivity profile = Contacts.open(GGUserProfileActivity.class, shadowOf(from).getNextStartedActivity());
        TextView name = (TextView) profile.findViewById(R.id.com_ixtefen_gamecenter_tv_name);
        Await.until(() -> "bob".equals(name.getText().toString()));
        // The block goes through the profile screen, so the list below shows an entry created the
        // normal way.
        Contacts.clickMenu(profile, R.id.action_block);
        Await.until(() -> BlackList.getInstance().isBlocked(bob));
        GGBlackListActivity blacklist = Contacts.open(GGBlackListActivity.class);
        ListView list = Contacts.find(blacklist, ListView.class);
        // ListView creates child rows only during layout; without measure and layout,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("bob", ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_name)).getText().toString());
        row.findViewById(R.id.com_ixtefen_gamecenter_btn_unblock).performClick();
        // The row disappears once the adapter's count falls to 0, and the server's block list is
        // then expected to be empty.
        Await.until(() -> list.getAdapter().getCount() == 0);
        assertTrue(AccountService.of(server).blockedBy(me).isEmpty());
    }

    @Test
    public void feedbackIsSentWhenNotBlank() throws Exception {
        GGFeedbackActivity feedback = Contacts.open(GGFeedbackActivity.class);
        Menu menu = Contacts.find(feedback, android.support.v7.widget.Toolbar.class).getMenu();
        // The menu's enabled state is recomputed only in onPrepareOptionsMenu, so the test calls
        // it after each text change.
        feedback.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_send).isEnabled());
        ((EditText) feedback.findViewById(R.id.com_ixtefen_gamecenter_et_feedback)).setText("  ");
        feedback.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_send).isEnabled());
        ((EditText) feedback.findViewById(R.id.com_ixtefen_gamecenter_et_feedback)).setText("Nice app");
        feedback.onPrepareOptionsMenu(menu);
        // clickMenu returns true when the enabled send item was handled.
        assertTrue(Contacts.clickMenu(feedback, R.id.action_send));
        // The test passes only when the server has the text and the screen is closing.
        Await.until(() -> AccountService.of(server).feedbackOf(me).contains("Nice app") && feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensLegalPagesInTheApp() {
        // The region is set before the screen opens, because the legal links carry it in their
        // query.
        AppState.getInstance().setRegion("TW");
        GGAboutActivity about = Contacts.open(GGAboutActivity.class);
        assertEquals("Version 1.7.6", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        TextView tos = (TextView) about.findViewById(R.id.text_tos);
        URLSpan[] links = ((Spanned) tos.getText()).getSpans(0, tos.length(), URLSpan.class);
        // The terms text holds three links; the second opens inside the app in GGRemoteWebActivity
        // with its address in the "url" extra, not in an outside browser.
        assertEquals(3, links.length);
        links[1].onClick(tos);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(GGRemoteWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://connect.example/legal/privacy?region=TW", page.getStringExtra("url"));
    }

    @Test
    public void accountRowsFollowTheAccountStatus() {
        // With both status flags at 1 the password row is shown and both rows open their editors.
        AppState.getInstance().putInt("username_status", 1);
        AppState.getInstance().putInt("password_status", 1);
        GGAccountActivity account = Contacts.open(GGAccountActivity.class);
        assertEquals(View.VISIBLE, account.findViewById(R.id.com_ixtefen_gamecenter_account_password).getVisibility());
        account.findViewById(R.id.com_ixtefen_gamecenter_account_username).performClick();
        assertEquals(GGUserNameActivity.class.getName(), opened(account));
        account.findViewById(R.id.com_ixtefen_gamecenter_account_password).performClick();
        assertEquals(GGPasswordActivity.class.getName(), opened(account));

        // With both flags at 0 the password row is gone and clicking the username row starts
        // nothing, which the null check below confirms.
        AppState.getInstance().putInt("username_status", 0);
        AppState.getInstance().putInt("password_status", 0);
        account = Contacts.open(GGAccountActivity.class);
        assertEquals(View.GONE, account.findViewById(R.id.com_ixtefen_gamecenter_account_password).getVisibility());
        account.findViewById(R.id.com_ixtefen_gamecenter_account_username).performClick();
        assertEquals(null, shadowOf(account).getNextStartedActivity());
    }
}
