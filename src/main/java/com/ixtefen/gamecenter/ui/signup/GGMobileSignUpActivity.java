/*
 * Sign-up activity that hosts the phone sign-up view, hands Back to that view, and releases the
 * shared PhoneCodeManager after the base teardown when destroyed.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;

public class GGMobileSignUpActivity extends GGSignUpBaseActivity
{

    public GGMobileSignUpActivity()
    {
    }

    @Override
    public void onBackPressed()
    {
        signUpView.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PhoneCodeManager.getInstance().release();
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        signUpView = new GGMobileSignUpActivity$GGSignUpView(this, this);
        setContentView(signUpView);
    }

    private GGMobileSignUpActivity$GGSignUpView signUpView;
}
