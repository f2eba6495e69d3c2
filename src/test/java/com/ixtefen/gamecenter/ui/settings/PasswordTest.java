/*
 * Exercises the screen that sets an account password: the local rule checks on its two fields, the
 * request to the replacement server, and the status flag kept in AppState. Each test starts a
 * fresh server and signs in its own account, either through signInUnnamed, whose password starts
 * as null, or as "me", whose password is "pw". Success shows as the screen finishing and the
 * server account holding the new password. Failure shows as a field error or a toast, with the
 * server record unchanged.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the password screen checks the written rules, then the server sets the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    /**
     * Reads the error from the TextInputLayout inside the validator and returns null when there is
     * none, so a field without an error can be checked with assertNull.
     */
    private static String error(GGValidatorView field) {
        CharSequence error = ((TextInputLayout) field.findViewById(R.id.com_ixtefen_gamecenter_edit_layout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * The second field is the repeated password, and the OK click runs the rule and match checks
     * before anything is sent.
     */
    private static void submit(GGPasswordActivity screen, String password, String repeated) {
        Accounts.type((GGValidatorView) screen.findViewById(R.id.validator_password), password);
        Accounts.type((GGValidatorView) screen.findViewById(R.id.validator_new_password), repeated);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void anAccountWithoutPasswordSetsOne() throws Exception {
        ReplacementServer.Account account = Accounts.signInUnnamed(server, "fb_100");
        // The flag starts at 1 and the end of the test expects 0; reading it with default 1 means
        // a missing key also fails.
        AppState.getInstance().putInt("password_status", 1);
        GGPasswordActivity screen = Contacts.open(GGPasswordActivity.class);
        submit(screen, "secret12", "secret12");
        Await.until(screen::isFinishing);
        assertEquals("secret12", account.password);
        assertEquals(0, AppState.getInstance().getInt("password_status", 1));
    }

    @Test
    public void theRulesAreCheckedBeforeSending() throws Exception {
        ReplacementServer.Account account = Accounts.signInUnnamed(server, "abcdefg1");
        // Both flags at 1 make the account screen show its password row, which is clicked below.
        AppState.getInstance().putInt("username_status", 1);
        AppState.getInstance().putInt("password_status", 1);
        GGAccountActivity accountScreen = Contacts.open(GGAccountActivity.class);
        // The account screen needs the signed-in user in the local database, so the test waits for
        // that record before clicking.
        Await.until(() -> BBDatabaseHelper.getInstance().getUserDao().queryById(account.userId) != null);
        accountScreen.findViewById(R.id.com_ixtefen_gamecenter_account_password).performClick();
        GGPasswordActivity screen = Contacts.open(GGPasswordActivity.class, shadowOf(accountScreen).getNextStartedActivity());
        assertEquals("abcdefg1", ((TextView) screen.findViewById(R.id.text_username)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.com_ixtefen_gamecenter_user_name_area).getVisibility());
        GGValidatorView password = (GGValidatorView) screen.findViewById(R.id.validator_password);
        String rules = screen.getString(R.string.com_ixtefen_gamecenter_password_invalid);
        // The four candidates include one equal to the username "abcdefg1"; each one must bring
        // back the same rules message, and the candidate itself labels a failing assertion.
        for (String bad : new String[] {"abcdefgh", "Ab1", "abcdefghijklmnop1", "abcdefg1"}) {
            submit(screen, bad, bad);
            assertEquals(bad, rules, error(password));
        }
        // Both passwords pass the rules but differ, so the error moves to the repeat field.
        submit(screen, "secret12", "secret13");
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_password_not_match),
                error((GGValidatorView) screen.findViewById(R.id.validator_new_password)));
        // Waiting for background work to end and the connection to close means any request would
        // already have reached the server, so the null password proves nothing was sent.
        Await.backgroundIdleAndDisconnected();
        assertNull(account.password);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theServerRefusesAnAccountThatHasAPassword() throws Exception {
        // "me" already has the password "pw", which makes the server refuse the request.
        Contacts.signIn(server, "me");
        GGPasswordActivity screen = Contacts.open(GGPasswordActivity.class);
        submit(screen, "secret12", "secret12");
        // The refusal only shows as a toast, so the test waits for one before comparing its text.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_toast_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("pw", server.findAccount("me").password);
        assertFalse(screen.isFinishing());
    }
}
