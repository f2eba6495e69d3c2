package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.content.Intent;

import com.ixtefen.android.gm.libcomment.logic.CommentCommands;
import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * Opens what the comment library asks for: a user's profile ("user_profile" screen).
 */
public class CommandHandler implements CommentCommands {
    @Override
    public void openUserProfile(Context context, long uid) {
        Class<?> profile = AppRegistry.getActivityClass("user_profile");
        if (profile != null) {
            context.startActivity(new Intent(context, profile).putExtra("KEY_USER_ID", uid));
        }
    }
}
