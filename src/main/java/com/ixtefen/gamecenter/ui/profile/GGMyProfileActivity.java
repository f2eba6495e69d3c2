/*
 * Shows the signed-in user's own profile by setting a MyProfileView, made with this activity, as
 * the content. GGUserProfileActivity sends requests for the current user's id here.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.os.Bundle;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;
import com.ixtefen.gas.R;

public class GGMyProfileActivity extends BBBaseImageActionActivity
{

    /**
     * Picks a generic failure toast when a connection exists and the network-error toast when it
     * does not.
     */
    @Override
    protected final void showNetworkError()
    {
        int i;
        if (NetworkUtils.isNetworkAvailable())
        {
            i = R.string.com_ixtefen_gamecenter_toast_fail;
        } else
        {
            i = R.string.com_ixtefen_gamecenter_network_error;
        }
        ErrorReporter.getInstance().showToast(i);
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        MyProfileView myprofileview = new MyProfileView(this, this);
        setContentView(myprofileview);
    }

    public GGMyProfileActivity()
    {
    }
}
