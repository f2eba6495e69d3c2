/*
 * Link span for the About screen's legal text. A click opens the span's URL in GGRemoteWebActivity
 * along with the loading string, and the link is always drawn in the default gray with an
 * underline.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;

class GGAboutActivity$GGAboutView$TOSUrlSpan extends URLSpan
{

    @Override
    public void onClick(View view)
    {
        GGRemoteWebActivity.open(aboutView.getContext(), getURL(), ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_loading));
    }

    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        // Sets the color without calling super, so the theme's link color is never applied.
        textpaint.setColor(ResourceUtils.getColor(com.ixtefen.gas.R.color.com_ixtefen_gamecenter_default_gray));
        textpaint.setUnderlineText(true);
    }

    final GGAboutActivity$GGAboutView aboutView;

    public GGAboutActivity$GGAboutView$TOSUrlSpan(GGAboutActivity$GGAboutView view, String url)
    {
        super(url);
        aboutView = view;
    }
}
