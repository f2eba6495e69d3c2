/*
 * Builds a user's scope name by prefixing the id, so "42" gives "user_42"; the method is static,
 * so the singleton holds nothing.
 */
package com.ixtefen.gamecenter.app;

/**
 * Per-user names: the scope under which a user's own settings are kept.
 */
public final class UserUtil {
    private static final UserUtil INSTANCE = new UserUtil();

    private UserUtil() {
    }

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    public static String getUserScope(String userId) {
        return "user_" + userId;
    }
}
