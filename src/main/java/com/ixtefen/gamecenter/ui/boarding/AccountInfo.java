/*
 * load parses the stored string into AccountInfo objects and remember rewrites it, so both share
 * one format: each name followed by a newline, with blank entries skipped.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.ixtefen.gamecenter.app.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An account that signed in on this device, as the login screen offers it again. The names are
 * kept in the preference "login_accounts", newest first, one a line.
 */
final class AccountInfo {
    private static final String KEY = "login_accounts";
    final String account;

    AccountInfo(String account) {
        this.account = account;
    }

    static List<AccountInfo> load() {
        List<AccountInfo> accounts = new ArrayList<AccountInfo>();
        for (String name : AppState.getInstance().getString(KEY, "").split("\n")) {
            // An empty preference splits into one empty string, which is skipped, giving an empty
            // list.
            if (!name.isEmpty()) {
                accounts.add(new AccountInfo(name));
            }
        }
        return accounts;
    }

    /** Puts the account first in the stored list. */
    static void remember(String account) {
        List<String> names = new ArrayList<String>(Arrays.asList(AppState.getInstance().getString(KEY, "").split("\n")));
        // Removing the name and the blank entry before inserting keeps each name once; e.g. stored
        // "b\na\n" and account "a" give [b, a], then [b], then "a\nb\n".
        names.remove(account);
        names.remove("");
        names.add(0, account);
        StringBuilder lines = new StringBuilder();
        for (String name : names) {
            lines.append(name).append('\n');
        }
        AppState.getInstance().putString(KEY, lines.toString());
    }
}
