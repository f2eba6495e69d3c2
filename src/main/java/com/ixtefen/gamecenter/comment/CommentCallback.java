/*
 * Gives the comment library the signed-in user's id and region from the app state, and loads
 * avatar images into its views with Picasso.
 */
package com.ixtefen.gamecenter.comment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.logic.CommentHost;
import com.ixtefen.gamecenter.app.AppState;
import com.squareup.picasso.Picasso;

/**
 * The app as the comment library sees it: the signed-in user, the region, and avatars loaded
 * with Picasso.
 */
public class CommentCallback implements CommentHost {
    @Override
    public long getUserId() {
        return AppState.getInstance().getUserId();
    }

    @Override
    public String getRegion() {
        return AppState.getInstance().getRegion();
    }

    @Override
    public void loadImage(String url, ImageView view) {
        // A null or empty url shows the default avatar directly. Otherwise that avatar is the
        // placeholder while Picasso loads.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.gm_libcomment_ic_avatar);
        } else {
            Picasso.with(view.getContext()).load(url).placeholder(R.drawable.gm_libcomment_ic_avatar).into(view);
        }
    }
}
