/*
 * Shows SignUpSuccessView using the bundle passed under "extra_bundle", hides the action bar, and
 * swallows the back button with an empty override.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;

public class GGSignUpSuccessActivity extends GGSignUpBaseActivity
{
    @Override
    protected final void onCreateContent(Bundle b)
    {
        super.onCreateContent(b);
        // extraBundle is assigned before the view is built, so it is already set when
        // SignUpSuccessView is constructed.
        this.extraBundle = this.getIntent().getBundleExtra("extra_bundle");
        this.setContentView(new SignUpSuccessView(this, this));
        this.getSupportActionBar().hide();
    }

    @Override
    public void onBackPressed()
    {
    }
}
