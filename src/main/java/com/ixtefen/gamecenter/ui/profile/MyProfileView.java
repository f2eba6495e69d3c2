/*
 * The signed-in user's profile: it shows the locally stored user at once, asks the server by
 * account name, and opens the field editor from the signature row. Request code 49 links the
 * editor launch to the registered result handler, which fetches the profile again on success.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.UserManager;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gas.R;

/**
 * The user's own profile; the signature row opens the field input screen, and the profile shows
 * again from the server once a new value is saved.
 */
final class MyProfileView extends ProfileView implements View.OnClickListener, ChatActivityListener {
    /**
     * Passed as the editor's maxLength, so the signature field accepts at most 100 characters.
     */
    static final int MAX_SIGNATURE = 100;
    private final GGMyProfileActivity activity;

    MyProfileView(GGMyProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_my_profile);
        show(UserManager.getUser(AppState.getInstance().getUserId()));
        findViewById(R.id.com_ixtefen_gamecenter_profile_signature).setOnClickListener(this);
        // Registered under the same code, 49, that onClick passes to startForResult.
        registerCommand(49, this);
        refresh(AppState.getInstance().getAccount());
    }

    @Override
    public void onClick(View view) {
        // The current value is read from the signature view, which only setData fills, so before
        // the server answers the editor starts empty.
        GGFieldInputActivity.startForResult(activity, new InputInfo("signature", getResources().getString(
                R.string.com_ixtefen_gamecenter_label_signature), signatureView.getText().toString(), MAX_SIGNATURE), 49);
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refresh(AppState.getInstance().getAccount());
        }
    }
}
