package com.ixtefen.gamecenter.ui.signup;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.ixtefen.gxx.base.webview.BasicWebViewActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

class GGSignUpActivity$GGSignUpView$SignUpUrlSpan extends URLSpan
{
    final GGSignUpActivity$GGSignUpView view;

    public GGSignUpActivity$GGSignUpView$SignUpUrlSpan(GGSignUpActivity$GGSignUpView view, String url)
    {
        super(url);
        this.view = view;
    }

    @Override
    public void onClick(View widget)
    {
        // Opens the link in the in-app web activity with a loading caption, instead of the default
        // URLSpan behaviour of handing the URL to another app.
        BasicWebViewActivity.startWithTitle(this.view.getContext(), this.getURL(), ResourceUtils.getString(R.string.com_ixtefen_gamecenter_loading));
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Only the colour is set and super is not called, so the default link styling, such as the
        // underline, is not applied.
        ds.setColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_blue_light));
    }
}
