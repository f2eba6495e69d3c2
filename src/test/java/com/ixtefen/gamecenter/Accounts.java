/*
 * Sets up the account tests on top of the contacts setting. Starting marks the app ready before
 * the server comes up, and stopping resets that flag after background work has settled. One helper
 * signs in an account that has no password, and another types into a validator field.
 */
package com.ixtefen.gamecenter;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ReplacementServer;

/** The account tests' setting: accounts on the replacement server, typing into validator fields. */
public final class Accounts {
    private Accounts() {
    }

    /** Starts the server, with the app past its start-up check (its screens follow their lifecycle). */
    public static ReplacementServer start() throws Exception {
        // The flag is set before the server starts, and stop sets it back to false, so it does not
        // carry into another test.
        AppRegistry.ready = true;
        return Contacts.start();
    }

    public static void stop(ReplacementServer server) throws Exception {
        // Background work is drained and the connection closed before the server stops, so no late
        // request reaches a stopped server.
        Await.backgroundIdleAndDisconnected();
        server.stop();
        AppRegistry.ready = false;
    }

    /**
     * Signs the app in as an account made without a password that may still choose its user name
     * (as a Facebook sign-up makes); returns the account.
     */
    public static ReplacementServer.Account signInUnnamed(ReplacementServer server, String name) throws Exception {
        ReplacementServer.Account account = AccountService.of(server).addUnnamedAccount(name);
        // Contacts.login always sends "pw", so the account holds that password only while it signs
        // in. The password is then cleared, which leaves the account passwordless as the caller
        // expects.
        account.password = "pw";
        Contacts.login(name);
        account.password = null;
        return account;
    }

    /** Types into the field and leaves it, which checks the text at once. */
    public static void type(GGValidatorView field, String text) {
        field.getEditText().setText(text);
        // Calling the field's focus listener directly with hasFocus false acts as if the user left
        // the field, and leaving the field is what triggers the check.
        field.getEditText().getOnFocusChangeListener().onFocusChange(field.getEditText(), false);
    }
}
