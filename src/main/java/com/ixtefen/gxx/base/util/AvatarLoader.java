/*
 * Puts a user's avatar into an ImageView by handing the user and avatar ids to the app-wide
 * loader, whose class has the same simple name, hence the full name in the call.
 */
package com.ixtefen.gxx.base.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a user's avatar picture into a view (the app's one avatar loader); without an avatar the
 * view is cleared.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void load(Context context, ImageView view, AvatarInfo avatar) {
        if (avatar == null) {
            // A null avatar clears the image at once instead of loading anything.
            view.setImageDrawable(null);
        } else {
            com.ixtefen.gamecenter.model.AvatarLoader.loadUserAvatar(view, avatar.userId, avatar.avatarId);
        }
    }
}
