/*
 * Volley NetworkImageView that shows the FO3 default avatar before a picture arrives and when
 * loading fails, and remembers the last URL it was given.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtefen.gamecenter.buddies.ImageLoader;
import com.ixtefen.gamecenter.fo3.R;

/**
 * A player's picture, loaded from its URL; the silhouette shows until it loads, or when it can't.
 */
public class AvatarImageView extends NetworkImageView {
    private String currentUrl;

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultImageResId(R.drawable.com_ixtefen_gamecenter_fo3_avatar_default);
        setErrorImageResId(R.drawable.com_ixtefen_gamecenter_fo3_avatar_default);
    }

    public void setPlayerInfo(int spid, String url) {
        // The URL is stored before loading starts, so getCurrentUrl reports the requested URL even
        // while the image is still loading.
        currentUrl = url;
        setImageUrl(url, ImageLoader.getInstance().getImageLoader());
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
