/*
 * Base profile screen: initViews binds the four views, show fills the name, account and avatar
 * from a local AvatarLoader record, and refresh sends a lookup whose answer, through setData,
 * overwrites them and adds the signature. show writes to the bound views, so initViews must run
 * first.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.network.request.user.FindUserRequest;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * A user's profile: avatar, name, user name and signature, shown from the stored record at once
 * and from the server's answer when it comes.
 */
abstract class ProfileView extends BBBaseActionView implements BannerDataListener<ClientUserInfo> {
    ImageView avatarView;
    TextView nameView;
    TextView accountView;
    TextView signatureView;

    ProfileView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_profile;
    }

    @Override
    public void initViews() {
        super.initViews();
        avatarView = (ImageView) findViewById(R.id.com_ixtefen_gamecenter_img_avatar);
        nameView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_name);
        accountView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_account);
        signatureView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_signature);
    }

    final void show(AvatarLoader user) {
        // Falls back to the numeric id when the conventional name is empty; for example, user 42
        // with no name shows "42".
        nameView.setText(TextUtils.isEmpty(user.getNameByConvention()) ? String.valueOf(user.userId) : user.getNameByConvention());
        accountView.setText(user.getName());
        user.loadUserAvatar(avatarView);
    }

    /** Asks the server for the user (by user name, or by id as its digits). */
    final void refresh(String user) {
        // Answers come back to setData; the empty onError ignores failures, which leaves the
        // locally shown values.
        new FindUserRequest().send(user, this);
    }

    @Override
    public void setData(ClientUserInfo user) {
        // The display name is shown first, else the account name.
        nameView.setText(TextUtils.isEmpty(user.DisplayName) ? user.Name : user.DisplayName);
        accountView.setText(user.Name);
        signatureView.setText(user.Signature);
        // A missing avatar value is passed as 0.
        AvatarLoader.loadUserAvatar(avatarView, user.user_id, user.Avatar == null ? 0 : user.Avatar);
    }

    @Override
    public void onError(ErrorEvent error) {
    }
}
