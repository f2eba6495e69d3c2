/*
 * Password step of mobile sign-up: shows a MobilePasswordView with the intent's extra bundle,
 * hides the keyboard when finishing, and sends Back to login.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gxx.commons.util.KeyboardUtils;
import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;

public class GGMobilePasswordActivity extends GGSignUpBaseActivity
{

    public GGMobilePasswordActivity()
    {
    }

    @Override
    public void finish()
    {
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        super.finish();
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        extraBundle = getIntent().getBundleExtra("extra_bundle");
        setContentView(new MobilePasswordView(this, this));
    }

    @Override
    public void onBackPressed()
    {
        // Back does not return to the previous step; it opens the activity registered as "login"
        // and finishes this one.
        startActivity(new Intent(this, AppRegistry.getActivityClass("login")));
        finish();
    }
}
