/*
 * Opens a user's profile from any contact list: it looks up the activity class registered under
 * "user_profile" and passes the user id as KEY_USER_ID.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * What a tap on a user does in the contact lists: open the profile screen that the app registered
 * for users.
 */
public final class ContactActions {
    private ContactActions() {
    }

    public static void openProfile(Context context, long userId) {
        Class<?> profile = AppRegistry.getActivityClass("user_profile");
        // When no class is registered, the tap does nothing.
        if (profile != null) {
            context.startActivity(new Intent(context, profile).putExtra("KEY_USER_ID", userId));
        }
    }
}
