/*
 * Fills the About screen layout. initViews sets the caption, a formatted version label and a
 * paragraph of legal links, and onResume records an analytics view event. Each link is a
 * TOSUrlSpan over a whole resource label, and the TextView gets LinkMovementMethod so those spans
 * react to taps. The number of links depends on whether LegalLinks supplies a secondary URL.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.LegalLinks;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.ViewUtils;

final class GGAboutActivity$GGAboutView extends BBBaseActionView
{

    @Override
    protected final int getLayoutId()
    {
        return com.ixtefen.gas.R.layout.com_ixtefen_gamecenter_activity_about;
    }

    @Override
    public final void initViews()
    {
        super.initViews();
        setCaption(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_about);
        // The version is a fixed literal inserted into the formatted label resource, not read from
        // the installed package.
        String version = activity.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_formatted_version, new Object[] {
            "1.7.6"
        });
        ViewUtils.setChildText(this, com.ixtefen.gas.R.id.text_version, version);
        findViewById(com.ixtefen.gas.R.id.text_app_info).setVisibility(View.GONE);
        TextView tosView = (TextView)findViewById(com.ixtefen.gas.R.id.text_tos);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would ignore taps.
        tosView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
        String label = ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_sign_up_notice_2);
        SpannableString spannablestring = new SpannableString(label);
        // The span covers the whole label.
        spannablestring.setSpan(new GGAboutActivity$GGAboutView$TOSUrlSpan(this, LegalLinks.getTermsUrl()), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestringbuilder.append(spannablestring);
        String secondaryUrl = LegalLinks.getSecondaryUrl();
        // With no secondary URL the text reads: terms link, notice_3 text, privacy link. With one
        // it reads: terms link, ", ", privacy link, notice_3 text, secondary link. Either way the
        // notice_3 text sits just before the last link.
        if (TextUtils.isEmpty(secondaryUrl))
        {
            spannablestringbuilder.append(ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
        } else
        {
            spannablestringbuilder.append(", ");
        }
        label = ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_sign_up_notice_4);
        SpannableString privacyLink = new SpannableString(label);
        privacyLink.setSpan(new GGAboutActivity$GGAboutView$TOSUrlSpan(this, LegalLinks.getPrivacyUrl()), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestringbuilder.append(privacyLink);
        // Checks the same secondary URL again to append the joining text and the third link after
        // the privacy link.
        if (!TextUtils.isEmpty(secondaryUrl))
        {
            spannablestringbuilder.append(ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
            String secondaryLabel = ResourceUtils.getString(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_sign_up_notice_5_tw_only);
            SpannableString secondaryLink = new SpannableString(secondaryLabel);
            secondaryLink.setSpan(new GGAboutActivity$GGAboutView$TOSUrlSpan(this, secondaryUrl), 0, secondaryLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannablestringbuilder.append(secondaryLink);
        }
        tosView.setText(spannablestringbuilder);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Logged on every resume, not only the first display.
        EventTracker.track(getContext(), "settings_about", "view");
    }

    /**
     * The owning activity, used here to format the version string.
     */
    final GGAboutActivity activity;

    public GGAboutActivity$GGAboutView(GGAboutActivity aboutActivity, Context context)
    {
        super(context);
        activity = aboutActivity;
    }
}
