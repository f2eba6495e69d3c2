/*
 * Builds and runs the sign-up form. Each of the four GGValidatorView fields (email, username,
 * password and phone) gets a listener that leads to the static validate methods here, and those
 * methods put the field into an error, loading or valid state. When an email, username or phone
 * value passes the local checks, the method also sends a CheckAvailabilityRequest, and the reply
 * goes to the shared resultCallback. updateSignUpButton enables the button only when all four
 * fields are valid. Field values survive recreation through the owning activity's extraBundle,
 * which onSaveInstanceState writes and onRestoreInstanceState reads back.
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
import android.util.Pair;
import android.util.Patterns;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.buddies.LegalLinks;
import com.ixtefen.gamecenter.location.CountryLocator;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.account.CheckAvailabilityRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

final class GGSignUpActivity$GGSignUpView extends BBBaseActionView
{
    final GGSignUpActivity activity;
    GGValidatorView emailValidator;
    GGValidatorView usernameValidator;
    GGValidatorView passwordValidator;
    TextView signUpButton;
    GGValidatorView phoneValidator;
    TextView countryNameView;
    TextView countryCodeView;
    /**
     * One callback instance is shared by every availability request, whichever field sent it.
     */
    BannerDataListener<Pair<String, String>> resultCallback = new SignUpCheckResultCallback(this);

    public GGSignUpActivity$GGSignUpView(GGSignUpActivity ctx, Context context)
    {
        super(context);
        this.activity = ctx;
    }

    @Override
    public final void initViews()
    {
        super.initViews();
        this.setCaption(R.string.com_ixtefen_gamecenter_label_sign_up);
        this.emailValidator = (GGValidatorView)this.findViewById(R.id.validator_email);
        this.emailValidator.setValidateListener(new EmailValidateListener(this));
        this.usernameValidator = (GGValidatorView)this.findViewById(R.id.validator_username);
        this.usernameValidator.setValidateListener(new UsernameValidateListener(this));
        this.passwordValidator = (GGValidatorView)this.findViewById(R.id.validator_password);
        this.passwordValidator.setValidateListener(new PasswordValidateListener(this));
        this.phoneValidator = (GGValidatorView)this.findViewById(R.id.validator_phone);
        this.phoneValidator.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.countryCodeView = (TextView)this.phoneValidator.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix);
        this.countryNameView = (TextView)this.phoneValidator.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_country);
        this.phoneValidator.setValidateListener(new PhoneValidateListener(this));
        this.signUpButton = (TextView)this.findViewById(R.id.com_ixtefen_gamecenter_btn_signup);
        // When a saved bundle exists, onRestoreInstanceState fills in the country fields, so the
        // location lookup is skipped here.
        if(this.activity.extraBundle == null)
        {
            this.loadCountryInfo();
        }
        // Tapping either the country name or the dialing code reaches the same listener.
        CountryClickListener countryClickListener = new CountryClickListener(this);
        this.countryNameView.setOnClickListener(countryClickListener);
        this.countryCodeView.setOnClickListener(countryClickListener);
        this.registerCommand(17217, new EventHandler17217(this));
        this.registerCommand(37667, new EventHandler37667(this));
        this.registerCommand(37697, new EventHandler37697(this));
        TextView tvNotice = (TextView)this.findViewById(R.id.com_ixtefen_gamecenter_tv_signup_notice);
        // Without LinkMovementMethod, the SignUpUrlSpan links would be drawn but would never
        // receive taps.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_1));

        String agreementLabel = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_2);
        SpannableString agreementLink = new SpannableString(agreementLabel);
        agreementLink.setSpan(new GGSignUpActivity$GGSignUpView$SignUpUrlSpan(this, LegalLinks.getTermsUrl()), 0, agreementLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(agreementLink);
        // With no secondary URL, the notice reads notice_1, the notice_2 link (terms URL),
        // notice_3, then the privacy link. Otherwise it reads notice_1, the notice_2 link, ", ",
        // the privacy link, notice_3, then a link to the secondary URL.
        String terms = LegalLinks.getSecondaryUrl();
        if(TextUtils.isEmpty(terms))
        {
            sb.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
        }
        else
        {
            sb.append(", ");
        }

        String privacyLabel = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_4);
        SpannableString privacyLink = new SpannableString(privacyLabel);
        privacyLink.setSpan(new GGSignUpActivity$GGSignUpView$SignUpUrlSpan(this, LegalLinks.getPrivacyUrl()), 0, privacyLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(privacyLink);
        if(!TextUtils.isEmpty(terms))
        {
            sb.append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_3));
            String termsLabel = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_sign_up_notice_5_tw_only);
            SpannableString termsLink = new SpannableString(termsLabel);
            termsLink.setSpan(new GGSignUpActivity$GGSignUpView$SignUpUrlSpan(this, terms), 0, termsLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(termsLink);
        }

        tvNotice.setText(sb);
        // GGSignUpActivity releases what this loads in its onDestroy.
        PhoneCodeManager.getInstance().load(null);
        // The button starts disabled and stays that way until updateSignUpButton sees all four
        // validators report valid.
        this.signUpButton.setEnabled(false);
        this.signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    protected final Parcelable onSaveInstanceState()
    {
        // The form state is kept in the activity's extraBundle rather than in the returned
        // Parcelable, so the bundle is created on the first save.
        if(this.activity.extraBundle == null)
        {
            this.activity.extraBundle = new Bundle();
        }

        // Clearing first stops keys from an earlier save from surviving into this one.
        this.activity.extraBundle.clear();
        this.activity.extraBundle.putString("username", this.usernameValidator.getContent());
        this.activity.extraBundle.putString("password", this.passwordValidator.getContent());
        this.activity.extraBundle.putString("email", this.emailValidator.getContent());
        String phone = this.phoneValidator.getContent();
        // Leading zeros are stripped before saving, so "00123" is stored, and later restored, as
        // "123".
        this.activity.extraBundle.putString("mobile_no", phone.replaceFirst("^0+", ""));
        this.activity.extraBundle.putString("country_code", this.countryCodeView.getText().toString());
        this.activity.extraBundle.putString("country_name", this.countryNameView.getText().toString());
        return super.onSaveInstanceState();
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);
        // Each missing key restores as an empty string. The country name is read only when a
        // country code was saved; otherwise both country views are refilled by a fresh lookup.
        if(this.activity.extraBundle != null)
        {
            this.usernameValidator
                    .setContent(this.activity.extraBundle.containsKey("username") ? this.activity.extraBundle.getString("username") : "");
            this.emailValidator
                    .setContent(this.activity.extraBundle.containsKey("email") ? this.activity.extraBundle.getString("email") : "");
            this.passwordValidator
                    .setContent(this.activity.extraBundle.containsKey("password") ? this.activity.extraBundle.getString("password") : "");
            this.phoneValidator
                    .setContent(this.activity.extraBundle.containsKey("mobile_no") ? this.activity.extraBundle.getString("mobile_no") : "");
            if(this.activity.extraBundle.containsKey("country_code"))
            {
                this.countryCodeView.setText(this.activity.extraBundle.getString("country_code"));
                this.countryNameView.setText(this.activity.extraBundle.getString("country_name"));
            }
            else
            {
                this.loadCountryInfo();
            }
        }
        else
        {
            this.loadCountryInfo();
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.com_ixtefen_gamecenter_activity_signup;
    }

    public final void goToLogin()
    {
        // The target activity class is looked up in AppRegistry under the "login" key.
        Intent intent = new Intent(this.activity, AppRegistry.getActivityClass("login"));
        this.startActivity(intent);
    }

    private void loadCountryInfo()
    {
        // The placeholders "..." and an empty code stay in place while the CountryLocator request
        // made with CountryInfoCallback is pending.
        this.countryNameView.setText("...");
        this.countryCodeView.setText("");
        CountryLocator.getInstance().requestCountry(new CountryInfoCallback(this));
    }

    // the sign-up button is only enabled once every field has passed validation
    static void updateSignUpButton(GGSignUpActivity$GGSignUpView view)
    {
        // All four states are read again on every call, so any single invalid field turns the
        // button back off.
        if(view.emailValidator.isValid() && view.usernameValidator.isValid() && view.passwordValidator.isValid()
                && view.phoneValidator.isValid())
        {
            view.signUpButton.setEnabled(true);
        }
        else
        {
            view.signUpButton.setEnabled(false);
        }
    }

    /**
     * Returns true as soon as the address matches Patterns.EMAIL_ADDRESS; availability is reported
     * later through resultCallback. With no network, no request is sent and no loading indicator
     * is shown, yet the result is still true.
     */
    static boolean validateEmail(GGSignUpActivity$GGSignUpView view, String email)
    {
        boolean valid;
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            view.emailValidator.showError(R.string.com_ixtefen_gamecenter_label_invalid_email);
            valid = false;
        }
        else
        {
            // ask the server whether the address is still free
            if(NetworkUtils.isNetworkAvailable())
            {
                CheckAvailabilityRequest request = new CheckAvailabilityRequest("email", email);
                request.setCallback(view.resultCallback);
                request.send();
                view.emailValidator.showLoading();
            }
            valid = true;
        }
        return valid;
    }

    /**
     * Accepts 6 to 15 characters that, after lowercasing, start and end with a letter or digit,
     * use only letters, digits, "_", "." and "-" in between, and contain at least one letter. For
     * example, "user_01" matches the second alternative, while "123456" fails all three because it
     * has no letter.
     */
    static boolean validateUsername(GGSignUpActivity$GGSignUpView view, String username)
    {
        boolean valid = false;
        int length = username.length();
        // A wrong length and a bad pattern produce different error messages.
        if(length >= 6 && length <= 15)
        {
            if(!username.toLowerCase()
                    .matches("^[0-9][0-9a-z_.\\-]*[a-z][0-9a-z_.\\-]*[0-9]$|^[a-z][0-9a-z_.\\-]*[0-9a-z]$|^[0-9a-z][0-9a-z_.\\-]*[a-z]$"))
            {
                view.usernameValidator.showError(R.string.com_ixtefen_gamecenter_username_invalid);
            }
            else
            {
                // As with email, the result stays true when offline. The request carries the
                // username in its original case, not the lowercased copy.
                if(NetworkUtils.isNetworkAvailable())
                {
                    CheckAvailabilityRequest request = new CheckAvailabilityRequest("username", username);
                    request.setCallback(view.resultCallback);
                    request.send();
                    view.usernameValidator.showLoading();
                }
                valid = true;
            }
        }
        else
        {
            view.usernameValidator.showError(R.string.com_ixtefen_gamecenter_username_length_incorrect);
        }
        return valid;
    }

    // a password needs at least two kinds of characters: uppercase, lowercase, digits, symbols
    static boolean validatePassword(GGSignUpActivity$GGSignUpView view, String password)
    {
        boolean valid = false;
        int length = password.length();
        if(length >= 8 && length <= 16 && !password.equals(view.usernameValidator.getContent()))
        {
            // Each test adds one point: an uppercase letter (lowercasing changes the string), a
            // lowercase letter (uppercasing changes it), a digit, and any character outside A-Z,
            // a-z and 0-9. "abcdefgh" scores 1 and is rejected, while "abcd1234" scores 2 and
            // passes.
            if((password.equals(password.toLowerCase()) ? 0 : 1) + (password.equals(password.toUpperCase()) ? 0 : 1)
                    + (password.matches(".*\\d.*") ? 1 : 0) + (password.matches("[A-Za-z0-9]*") ? 0 : 1) < 2)
            {
                view.passwordValidator.showError(R.string.com_ixtefen_gamecenter_password_invalid);
            }
            else
            {
                view.passwordValidator.showValid();
                valid = true;
            }
        }
        else
        {
            // A length out of range, or a match with the username, shows the same error as a weak
            // password.
            view.passwordValidator.showError(R.string.com_ixtefen_gamecenter_password_invalid);
        }
        return valid;
    }

    static boolean validatePhone(GGSignUpActivity$GGSignUpView view, String phone)
    {
        boolean valid;
        // Only 5 to 20 ASCII digits pass, with no "+" or separators allowed; the country code is
        // kept in its own view.
        if(!phone.matches("^[0-9]{5,20}$"))
        {
            view.phoneValidator.showError(R.string.com_ixtefen_gamecenter_phone_incorrect);
            valid = false;
        }
        else
        {
            // country code without "+" followed by the number without leading zeros
            String fullNumber = view.countryCodeView.getText().toString().replace("+", "") + phone.replaceFirst("^0+", "");
            // For example, code "+81" and phone "0012345" give "8112345". When offline the request
            // is skipped, but the result is still true.
            if(NetworkUtils.isNetworkAvailable())
            {
                CheckAvailabilityRequest request = new CheckAvailabilityRequest("mobile_no", fullNumber);
                request.setCallback(view.resultCallback);
                request.send();
                view.phoneValidator.showLoading();
            }
            valid = true;
        }
        return valid;
    }

    static void showPhoneConfirmDialog(GGSignUpActivity$GGSignUpView view)
    {
        Context context = view.getContext();
        // Nothing is shown when the view has no context.
        if(context != null)
        {
            // The dialog shows the phone content as typed, leading zeros included, unlike the
            // number sent in the availability request.
            String message = ResourceUtils.getFormattedString(R.string.com_ixtefen_gamecenter_label_verify_otp_phone_number1,
                    view.countryCodeView.getText() + " " + view.phoneValidator.getContent());
            SpannableStringBuilder sb = new SpannableStringBuilder(message);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold span from growing over the parenthesised
            // text appended after it, so only the formatted message is bold.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("(")
                    .append(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_verify_otp_phone_number2))
                    .append(")");
            // Button presses in the dialog are handled by PhoneConfirmDialogCallback.
            new MaterialDialog.Builder(context).content(sb).negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                    .positiveText(R.string.com_ixtefen_gamecenter_label_ok).callback(new PhoneConfirmDialogCallback(view)).show();
        }
    }
}
