/*
 * Has one method, which CommentLogic.openUserProfile calls only when commands are registered and
 * the uid is not 0.
 */
package com.ixtefen.android.gm.libcomment.logic;

import android.content.Context;

/**
 * The app's handling of what a comment row asks for beyond the library: a user's profile.
 */
public interface CommentCommands {
    void openUserProfile(Context context, long uid);
}
