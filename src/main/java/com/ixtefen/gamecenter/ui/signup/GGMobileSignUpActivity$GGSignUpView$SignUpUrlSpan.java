/*
 * Link span for the sign-up notice. A tap opens the span's URL in GGRemoteWebActivity, together
 * with the loading string, using the owning sign-up view's context.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

class GGMobileSignUpActivity$GGSignUpView$SignUpUrlSpan extends URLSpan
{

    @Override
    public void onClick(View view)
    {
        // The view supplies only the context; the URL comes from the span itself.
        GGRemoteWebActivity.open(signUpView.getContext(), getURL(), ResourceUtils.getString(R.string.com_ixtefen_gamecenter_loading));
    }

    // Only the link color is applied; the default underline is left out.
    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        textpaint.setColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_blue_light));
    }

    final GGMobileSignUpActivity$GGSignUpView signUpView;

    public GGMobileSignUpActivity$GGSignUpView$SignUpUrlSpan(GGMobileSignUpActivity$GGSignUpView view, String url)
    {
        super(url);
        signUpView = view;
    }
}
