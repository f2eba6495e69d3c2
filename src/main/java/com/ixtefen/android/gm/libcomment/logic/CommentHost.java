/*
 * When no host is registered, CommentLogic treats the user as 0 and the region as null, and loads
 * no images.
 */
package com.ixtefen.android.gm.libcomment.logic;

import android.widget.ImageView;

/**
 * What the library needs from the app around it: the signed-in user, the region and an image
 * loader. The app registers one with CommentLogic.
 */
public interface CommentHost {
    long getUserId();

    String getRegion();

    void loadImage(String url, ImageView view);
}
