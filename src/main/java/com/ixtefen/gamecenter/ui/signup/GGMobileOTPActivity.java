/*
 * Mobile one-time-code step of sign-up: shows a MobileOTPView, keeps the existing extraBundle
 * unless the intent supplies one, and hides the soft keyboard before finishing.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.os.Bundle;

import com.ixtefen.gxx.commons.util.KeyboardUtils;
import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class GGMobileOTPActivity extends GGSignUpBaseActivity
{

    public GGMobileOTPActivity()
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
        bundle = getIntent().getBundleExtra("extra_bundle");
        if (bundle != null)
        {
            extraBundle = bundle;
        }
        setContentView(new MobileOTPView(this, this));
    }

    static final String resendLabel;

    static 
    {
        // Resolved once when the class is first initialized, so the static label keeps that first
        // value afterwards.
        resendLabel = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_resend);
    }
}
