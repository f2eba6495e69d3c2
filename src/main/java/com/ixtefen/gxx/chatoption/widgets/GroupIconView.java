/*
 * Builds a compound view from one inflated layout: a background image, a multi-avatar icon, a
 * title and a subtitle. initViews runs in every constructor, so the child fields are set before
 * any setter is called. bindSession passes the session and its icon list to the avatar view and
 * shows the first icon as the background. The Picasso Target callbacks also write into that same
 * background image.
 */
package com.ixtefen.gxx.chatoption.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.ImageLoader;
import com.ixtefen.gxx.base.util.ImageUrlList;
import com.ixtefen.gxx.common.multiicon.MultiIconView;
import com.ixtefen.gxx.commons.widget.GGBaseLayout;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Shows a group's avatar icons over a background image, with a title and an optional subtitle.
 */
public class GroupIconView extends GGBaseLayout implements Target {

    private MultiIconView avatarView;
    private ImageView iconBackground;

    private TextView titleView;
    private TextView subTitleView;

    public GroupIconView(Context context) {
        super(context);
        initViews();
    }

    public GroupIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GroupIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches its children. The setters depend on these
     * lookups succeeding.
     */
    private void initViews() {
        inflate(getContext(), R.layout.com_ixtefen_gamecenter_view_multiavatar_icon_view, this);
        iconBackground = (ImageView) findViewById(R.id.com_ixtefen_gamecenter_iv_bg);
        avatarView = (MultiIconView) findViewById(R.id.com_ixtefen_gamecenter_iv_avatar);
        titleView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_title);
        subTitleView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_sub_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // A null or empty subtitle hides the row, so the layout does not keep an empty line.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        }
    }

    public void bindSession(Constant.MessageSessionType sessionType, long sessionId, ImageUrlList iconPics) {
        avatarView.bind(sessionType, sessionId, iconPics);
        // The background only changes when there is at least one icon. An empty or null list keeps
        // whatever image was shown before.
        if (iconPics != null && iconPics.size() > 0) {
            String imageUrl = iconPics.get(0);
            ImageLoader.load(getContext(), iconBackground, imageUrl);
        }
    }

    public void setOnClickImageListener(View.OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The loaded bitmap, error drawable or placeholder always replaces the background image,
        // so the last callback wins.
        iconBackground.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        iconBackground.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        iconBackground.setImageDrawable(placeHolderDrawable);
    }
}
