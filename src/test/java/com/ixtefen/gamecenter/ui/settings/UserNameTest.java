/*
 * Drives the user-name screen against the server that Accounts.start runs, with an unnamed account
 * "fb_100" already signed in. Each test types into the screen's validator field and reads the
 * field's error text. A free name is submitted and replaces the account's name on the server and
 * in AppState. Names that break a rule are refused at once, a taken name only after the server
 * answers, and in both cases the account keeps its old name.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: a user name is checked by its rules and the server, then set on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserNameTest {
    private ReplacementServer server;
    private GGUserNameActivity screen;
    private GGValidatorView field;
    private View submit;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        // The account is signed in before the screen opens, so the screen starts with an account
        // whose name it can change.
        Accounts.signInUnnamed(server, "fb_100");
        screen = Contacts.open(GGUserNameActivity.class);
        field = (GGValidatorView) screen.findViewById(R.id.validator_username);
        submit = screen.findViewById(R.id.com_ixtefen_gamecenter_btn_submit);
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    /**
     * Reads the error text that the field's inner TextInputLayout holds, or null when the field
     * shows no error.
     */
    private String error() {
        CharSequence error = ((TextInputLayout) field.findViewById(R.id.com_ixtefen_gamecenter_edit_layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aFreeNameIsSet() throws Exception {
        Accounts.type(field, "Player.One");
        // The button turns on only once the check has passed, so the test waits for it instead of
        // clicking at once.
        Await.until(submit::isEnabled);
        submit.performClick();
        Await.until(screen::isFinishing);
        // A rename removes the old key, so "fb_100" is gone and the account is found under its new
        // name.
        assertNull(server.findAccount("fb_100"));
        assertEquals("Player.One", server.findAccount("Player.One").name);
        assertEquals("Player.One", AppState.getInstance().getAccount());
    }

    @Test
    public void badAndTakenNamesAreRefused() throws Exception {
        // The test expects "abc" to fail the length rule, while "123456" and "_abcdef" fail the
        // character rule.
        Accounts.type(field, "abc");
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_username_length_incorrect), error());
        Accounts.type(field, "123456");
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_username_invalid), error());
        Accounts.type(field, "_abcdef");
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_username_invalid), error());
        server.addAccount("taken1", "pw");
        Accounts.type(field, "taken1");
        // The taken check needs the server's answer, so the test waits for the text instead of
        // asserting it straight away.
        Await.until(() -> screen.getString(R.string.com_ixtefen_gamecenter_username_taken).equals(error()));
        assertFalse(submit.isEnabled());
        // Nothing was renamed, so the account is still found under "fb_100".
        assertTrue(server.findAccount("fb_100") != null);
    }
}
