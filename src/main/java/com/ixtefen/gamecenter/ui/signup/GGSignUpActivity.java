/*
 * Hosts the sign-up view as the screen content. Pressing back first starts the login activity
 * through goToLogin and then runs the default back handling. The phone-code data the view loads is
 * released when the activity is destroyed.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;

public class GGSignUpActivity extends GGSignUpBaseActivity
{
    private GGSignUpActivity$GGSignUpView signUpView;

    @Override
    protected final void onCreateContent(Bundle b)
    {
        super.onCreateContent(b);
        this.signUpView = new GGSignUpActivity$GGSignUpView(this, this);
        this.setContentView(this.signUpView);
    }

    @Override
    public void onBackPressed()
    {
        this.signUpView.goToLogin();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PhoneCodeManager.getInstance().release();
    }
}
