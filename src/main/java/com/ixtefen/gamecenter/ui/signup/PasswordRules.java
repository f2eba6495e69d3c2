/*
 * Holds the password check shared by both sign-up flows; the class only has static members and is
 * never instantiated.
 */
package com.ixtefen.gamecenter.ui.signup;

/**
 * The written rules of a password: 8 to 16 characters, at least two of upper case, lower case,
 * digits and other characters, and not the user name.
 */
final class PasswordRules {
    private PasswordRules() {
    }

    static boolean isValid(String password, String username) {
        int length = password.length();
        if (length < 8 || length > 16 || password.equals(username)) {
            return false;
        }
        // Counts four kinds, each 0 or 1, and needs a sum of at least 2: a character changed by
        // lower-casing, one changed by upper-casing, a digit, and a character outside ASCII
        // letters and digits. "Abcdefg1" gives 1+1+1+0=3 and passes; "abcdefgh" gives 1 and fails;
        // "12345678" gives 1 and fails. The user name comparison is exact and case-sensitive.
        return (password.equals(password.toLowerCase()) ? 0 : 1) + (password.equals(password.toUpperCase()) ? 0 : 1)
                + (password.matches(".*\\d.*") ? 1 : 0) + (password.matches("[A-Za-z0-9]*") ? 0 : 1) >= 2;
    }
}
