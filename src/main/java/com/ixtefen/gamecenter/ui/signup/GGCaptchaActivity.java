/*
 * Sign-up step that takes its extra bundle from the launching intent and shows a CaptchaView,
 * using captcha type 1 when the intent has no "captcha_type".
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;

public class GGCaptchaActivity extends GGSignUpBaseActivity
{

    public GGCaptchaActivity()
    {
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        extraBundle = intent.getBundleExtra("extra_bundle");
        setContentView(new CaptchaView(this, this, intent.getIntExtra("captcha_type", 1)));
    }
}
