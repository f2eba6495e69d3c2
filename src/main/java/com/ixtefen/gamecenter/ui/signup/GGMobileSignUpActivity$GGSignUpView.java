/*
 * Phone-number sign-up screen. The view binds a phone validator with country prefix and country
 * name views, a sign-up button and a notice text with legal links. validatePhone checks a number
 * for the shown country and reports the result through the validator. updateSignUpButton copies
 * the validator's state onto the button, and showConfirmDialog asks the user to confirm the
 * number. The country is looked up through CountryLocator when nothing is saved. Number and
 * country survive state saves in the activity's extraBundle rather than in the returned
 * Parcelable.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.location.CountryLocator;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.buddies.LegalLinks;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

final class GGMobileSignUpActivity$GGSignUpView extends BBBaseActionView
{

    /**
     * The button reflects the validator only at the moment of this call, so it must be called
     * again after each validation change.
     */
    static void updateSignUpButton(GGMobileSignUpActivity$GGSignUpView view)
    {
        view.signUpButton.setEnabled(view.validator.isValid());
    }

    // In test mode only the digit count is checked; otherwise the number must be valid for the selected country.
    static void validatePhone(GGMobileSignUpActivity$GGSignUpView view, String phone)
    {
        // An empty number leaves the validator's current state untouched.
        if (!phone.isEmpty())
        {
            // With the "use_test" preference, only the digit rule applies: "12345" passes, while
            // "1234" or "12a45" shows the incorrect-phone error.
            if (Prefs.getInstance().getBoolean("use_test", false))
            {
                if (phone.matches("^[0-9]{5,20}$"))
                {
                    view.validator.showValid();
                } else
                {
                    view.validator.showError(R.string.com_ixtefen_gamecenter_phone_incorrect);
                }
            } else
            {
                try
                {
                    // The country name view's text serves as the region code for the phone
                    // library. While resetCountry's "..." placeholder is shown, no number
                    // validates for that region, so the error is shown.
                    String region = view.countryNameView.getText().toString();
                    PhoneNumberUtil phonenumberutil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phonenumber = new Phonenumber.PhoneNumber();
                    // Parse failures land in the catch below and show the same error as a number
                    // that is invalid for the region.
                    phonenumberutil.parse(phone, region, phonenumber);
                    if (PhoneNumberUtil.getInstance().isValidNumberForRegion(phonenumber, region))
                    {
                        view.validator.showValid();
                    } else
                    {
                        view.validator.showError(R.string.com_ixtefen_gamecenter_phone_incorrect);
                    }
                }
                catch (NumberParseException numberparseexception)
                {
                    view.validator.showError(R.string.com_ixtefen_gamecenter_phone_incorrect);
                }
            }
        }
    }

    static void showConfirmDialog(GGMobileSignUpActivity$GGSignUpView view)
    {
        Context context = view.getContext();
        if (context != null)
        {
            // The prefix and entered number are joined by a space: for prefix text "P" and content
            // "912345678", the inserted value is "P 912345678".
            String message = ResourceUtils.formatString(R.string.com_ixtefen_gamecenter_label_verify_otp_phone_number1, view.phonePrefixView.getText() + " " + view.validator.getContent());
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The bold span is set before the parenthesized note is appended, so only the
            // formatted message is bold and the note keeps normal weight.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("(").append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_verify_otp_phone_number2)).append(")");
            new MaterialDialog.Builder(context).content(builder).negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_ok).callback(new ConfirmDialogCallback(view)).show();
        }
    }

    @Override
    public final void initViews()
    {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_sign_up);
        validator = (GGValidatorView)findViewById(R.id.validator_phone);
        // The prefix and country views are looked up inside the validator, not across the whole
        // view.
        validator.setInputType(InputType.TYPE_CLASS_NUMBER);
        phonePrefixView = (TextView)validator.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix);
        countryNameView = (TextView)validator.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_country);
        validator.setValidateCountDown(1000);
        validator.setValidateListener(new PhoneValidateListener(this));
        signUpButton = (TextView)findViewById(R.id.com_ixtefen_gamecenter_btn_signup);
        // When a bundle already exists, filling the country is left to onRestoreInstanceState.
        if (activity.extraBundle == null)
        {
            resetCountry();
        }
        // One listener serves both the name and the prefix, so a tap on either runs the same
        // handling.
        CountryClickListener countryClickListener = new CountryClickListener(this);
        countryNameView.setOnClickListener(countryClickListener);
        phonePrefixView.setOnClickListener(countryClickListener);
        registerCommand(17223, new Command17223Handler(this));
        registerCommand(17217, new Command17217Handler(this));
        registerCommand(37703, new Command37703Handler(this));
        TextView textview = (TextView)findViewById(R.id.com_ixtefen_gamecenter_tv_signup_notice);
        // Taps on the URL spans below reach their onClick only with LinkMovementMethod set.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_1));
        String label = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_2);
        SpannableString spannablestring = new SpannableString(label);
        spannablestring.setSpan(new GGMobileSignUpActivity$GGSignUpView$SignUpUrlSpan(this, LegalLinks.getTermsUrl()), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablestring);
        // With a secondary URL, the text reads notice_1, linked notice_2, ", ", linked notice_4,
        // notice_3, linked notice_5. Without one, it reads notice_1, linked notice_2, notice_3,
        // linked notice_4.
        String secondaryUrl = LegalLinks.getSecondaryUrl();
        if (TextUtils.isEmpty(secondaryUrl))
        {
            builder.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
        } else
        {
            builder.append(", ");
        }
        label = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_4);
        spannablestring = new SpannableString(label);
        spannablestring.setSpan(new GGMobileSignUpActivity$GGSignUpView$SignUpUrlSpan(this, LegalLinks.getPrivacyUrl()), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablestring);
        if (!TextUtils.isEmpty(secondaryUrl))
        {
            builder.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
            label = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_5_tw_only);
            spannablestring = new SpannableString(label);
            spannablestring.setSpan(new GGMobileSignUpActivity$GGSignUpView$SignUpUrlSpan(this, secondaryUrl), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannablestring);
        }
        textview.setText(builder);
        PhoneCodeManager.getInstance().setCallback(null);
        // The button starts disabled until updateSignUpButton finds the validator valid.
        signUpButton.setEnabled(false);
        signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    protected final Parcelable onSaveInstanceState()
    {
        if (activity.extraBundle == null)
        {
            activity.extraBundle = new Bundle();
        }
        // clear() removes every earlier key, so the bundle holds just the three values written
        // below.
        activity.extraBundle.clear();
        // Leading zeros are stripped: "0912345678" is stored as "912345678", and "000" becomes
        // empty.
        activity.extraBundle.putString("mobile_no", validator.getContent().replaceFirst("^0+", ""));
        activity.extraBundle.putString("country_code", phonePrefixView.getText().toString());
        activity.extraBundle.putString("country_name", countryNameView.getText().toString());
        return super.onSaveInstanceState();
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable parcelable)
    {
        super.onRestoreInstanceState(parcelable);
        // The bundle read here is the one onSaveInstanceState filled. A missing number restores as
        // an empty field, and a missing country code triggers a fresh lookup.
        if (activity.extraBundle != null)
        {
            String mobileNumber;
            if (activity.extraBundle.containsKey("mobile_no"))
            {
                mobileNumber = activity.extraBundle.getString("mobile_no");
            } else
            {
                mobileNumber = "";
            }
            validator.setContent(mobileNumber);
            if (activity.extraBundle.containsKey("country_code"))
            {
                phonePrefixView.setText(activity.extraBundle.getString("country_code"));
                countryNameView.setText(activity.extraBundle.getString("country_name"));
            } else
            {
                resetCountry();
            }
        } else
        {
            resetCountry();
        }
    }

    /**
     * The activity's onBackPressed calls this, so Back opens the activity registered as "login"
     * and finishes sign-up instead of simply closing.
     */
    public final void onBackPressed()
    {
        startActivity(new Intent(activity, AppRegistry.getActivityClass("login")));
        activity.finish();
    }

    // Shows a placeholder until the current country has been looked up.
    private void resetCountry()
    {
        countryNameView.setText("...");
        phonePrefixView.setText("");
        // The lookup result arrives later through CountryLoadCallback, which holds this view.
        CountryLocator.getInstance().requestCountry(new CountryLoadCallback(this));
    }

    GGValidatorView validator;
    TextView signUpButton;
    TextView countryNameView;
    TextView phonePrefixView;
    final GGMobileSignUpActivity activity;
    BuddyUpdateListener countryLoadListener = new CountryUpdateListener(this);
    BuddyUpdateListener phoneCodeListener = new PhoneCodeUpdateListener(this);

    @Override
    protected final int getLayoutId()
    {
        return R.layout.com_ixtefen_gamecenter_activity_mobile_signup;
    }


    public GGMobileSignUpActivity$GGSignUpView(GGMobileSignUpActivity ggmobilesignupactivity, Context context)
    {
        super(context);
        activity = ggmobilesignupactivity;
    }
}
