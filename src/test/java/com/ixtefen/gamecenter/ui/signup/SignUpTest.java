/*
 * Walks the e-mail and phone sign-up screens end to end, with each screen built on its own and
 * linked by hand. The test takes the intent that one screen starts and builds the next screen from
 * it. Where a screen returns a result, the test hands that result back with receiveResult. The
 * form's country comes from the SIM country set in setUp, and the OTP codes and captcha texts are
 * read back from AccountService. Each flow ends in a state that can be checked, such as a
 * signed-in AppState, a working login or a chosen country.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gamecenter.ui.signup.phonecode.GGPhoneCodeSelectionActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the e-mail and phone sign-ups, their steps and pickers, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private ReplacementServer server;
    /**
     * Gives the test the codes and captcha texts that the server issued, so it can answer the way
     * a user would.
     */
    private AccountService accounts;

    /** A screen the next screens of the sign-up are registered as. */
    public static class Home extends Activity {
    }

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        accounts = AccountService.of(server);
        // Both names resolve to Home, so the screen reached at the end of a flow can be checked by
        // class name.
        AppRegistry.register("login", Home.class);
        AppRegistry.register("home", Home.class);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With "vn" as the SIM country the forms start on VN with the prefix "+84", which every
        // test waits for before typing.
        shadowOf(telephony).setSimCountryIso("vn");
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    /** Opens a sign-up screen, which builds its content once the background executor gets to it. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Contacts.open(screen, intent);
        Await.until(() -> activity.findViewById(R.id.com_ixtefen_gamecenter_toolbar) != null);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static GGValidatorView field(Activity screen, int id) {
        return (GGValidatorView) screen.findViewById(id);
    }

    private static String error(GGValidatorView field) {
        CharSequence error = ((TextInputLayout) field.findViewById(R.id.com_ixtefen_gamecenter_edit_layout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Confirms the dialog that a sign-up click opens by pressing its positive button; the flow
     * goes on only after this.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Types the captcha's text (or the given wrong text) and goes on. */
    private void answerCaptcha(GGCaptchaActivity captcha, String wrong) throws Exception {
        // The image appears only once the captcha has loaded, and the key that the later lookup
        // needs is tied to it.
        ImageView picture = (ImageView) captcha.findViewById(R.id.com_ixtefen_gamecenter_img_captcha);
        Await.until(() -> picture.getDrawable() != null);
        EditText input = (EditText) captcha.findViewById(R.id.com_ixtefen_gamecenter_et_captcha);
        input.setText("?");
        captcha.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        // The first OK with "?" makes the screen set its result intent. That intent's captcha_key
        // extra is used here to look up the expected text, unless a wrong text is given instead.
        input.setText(wrong != null ? wrong : accounts.captchaText(shadowOf(captcha).getResultIntent().getStringExtra("captcha_key")));
        captcha.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
    }

    /**
     * Takes the next activity that the screen started for a result, together with its request
     * code.
     */
    private static ShadowActivity.IntentForResult started(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    @Test
    public void aPhoneSignUpMakesASignedInAccount() throws Exception {
        GGMobileSignUpActivity form = open(GGMobileSignUpActivity.class);
        TextView prefix = (TextView) form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix);
        Await.until(() -> "+84".equals(prefix.getText().toString()));
        assertEquals("VN", ((TextView) form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_country)).getText().toString());
        GGValidatorView phone = field(form, R.id.validator_phone);
        // The local number "0901234567" loses its leading zero and gains the prefix, so the server
        // sees "84901234567", as the waits below expect.
        Accounts.type(phone, "0901234567");
        assertTrue(form.findViewById(R.id.com_ixtefen_gamecenter_btn_signup).isEnabled());
        form.findViewById(R.id.com_ixtefen_gamecenter_btn_signup).performClick();
        confirm();
        ShadowActivity.IntentForResult toCode = started(form);
        // The request code that the phone form uses for its code step. The form's result handler
        // matches the result on it later.
        assertEquals(37703, toCode.requestCode);

        GGMobileOTPActivity code = open(GGMobileOTPActivity.class, toCode.intent);
        Await.until(() -> accounts.codeSentTo("84901234567") != null);
        ((EditText) code.findViewById(R.id.com_ixtefen_gamecenter_et_otp)).setText("x");
        code.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        Await.until(() -> code.getString(R.string.com_ixtefen_gamecenter_label_wrong_code).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.com_ixtefen_gamecenter_et_otp)).setText(accounts.codeSentTo("84901234567"));
        code.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        Await.until(code::isFinishing);
        // The code screen finished OK, so the result is handed back to the form, which then closes
        // itself.
        shadowOf(form).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());

        GGMobilePasswordActivity password = open(GGMobilePasswordActivity.class, shadowOf(code).getNextStartedActivity());
        // The phone number is refused as a password. "secret12" is accepted next and signs the
        // account in.
        Accounts.type(field(password, R.id.validator_password), "84901234567");
        assertEquals(password.getString(R.string.com_ixtefen_gamecenter_password_invalid), error(field(password, R.id.validator_password)));
        Accounts.type(field(password, R.id.validator_password), "secret12");
        password.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        Await.until(password::isFinishing);
        // Signing in stores the server's id for the new account and the number as the account
        // name.
        assertEquals(server.findAccount("84901234567").userId, AppState.getInstance().getUserId());
        assertEquals("84901234567", AppState.getInstance().getAccount());

        GGMobileProfileActivity profile = Contacts.open(GGMobileProfileActivity.class, shadowOf(password).getNextStartedActivity());
        profile.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        GGSignUpSuccessActivity success = open(GGSignUpSuccessActivity.class, shadowOf(profile).getNextStartedActivity());
        success.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        assertEquals(Home.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmailSignUpMakesAnAccountThatLogsIn() throws Exception {
        GGSignUpActivity form = open(GGSignUpActivity.class);
        Await.until(() -> "+84".equals(((TextView) form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix)).getText().toString()));
        Accounts.type(field(form, R.id.validator_email), "ann@mail.example");
        Accounts.type(field(form, R.id.validator_username), "ann.player");
        Accounts.type(field(form, R.id.validator_password), "Secret12");
        Accounts.type(field(form, R.id.validator_phone), "0912345678");
        Await.until(() -> form.findViewById(R.id.com_ixtefen_gamecenter_btn_signup).isEnabled());
        form.findViewById(R.id.com_ixtefen_gamecenter_btn_signup).performClick();
        confirm();
        ShadowActivity.IntentForResult toCaptcha = started(form);
        assertEquals(37667, toCaptcha.requestCode);

        GGCaptchaActivity captcha = open(GGCaptchaActivity.class, toCaptcha.intent);
        ImageView picture = (ImageView) captcha.findViewById(R.id.com_ixtefen_gamecenter_img_captcha);
        Await.until(() -> picture.getDrawable() != null);
        answerCaptcha(captcha, null);
        // The captcha screen's own result intent is passed on, so the form gets what the captcha
        // step put in it.
        shadowOf(form).receiveResult(toCaptcha.intent, Activity.RESULT_OK, shadowOf(captcha).getResultIntent());
        ShadowActivity.IntentForResult toCode = started(form);
        // After the captcha the form starts the code step, which has its own request code.
        assertEquals(37697, toCode.requestCode);

        GGOTPActivity code = open(GGOTPActivity.class, toCode.intent);
        Await.until(() -> accounts.codeSentTo("84912345678") != null);
        ((EditText) code.findViewById(R.id.com_ixtefen_gamecenter_et_otp)).setText(accounts.codeSentTo("84912345678"));
        code.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        Await.until(code::isFinishing);
        shadowOf(form).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());

        GGSignUpSuccessActivity success = open(GGSignUpSuccessActivity.class, shadowOf(code).getNextStartedActivity());
        success.findViewById(R.id.com_ixtefen_gamecenter_btn_ok).performClick();
        // The success screen hands the user name on to the screen it opens next.
        assertEquals("ann.player", shadowOf(success).getNextStartedActivity().getStringExtra("extra_username"));
        // A one-element array lets the anonymous listener store either the response or the error
        // where the wait can see it.
        Object[] login = new Object[1];
        new LoginRequest("ann.player", "Secret12").send(new BannerDataListener<AuthLoginResponse>() {
            @Override
            public void setData(AuthLoginResponse data) {
                login[0] = data;
            }

            @Override
            public void onError(ErrorEvent error) {
                login[0] = error;
            }
        });
        Await.until(() -> login[0] != null);
        // The account is checked by logging in with the same name and password; an ErrorEvent here
        // would mean the login failed.
        assertTrue(login[0] instanceof AuthLoginResponse);
    }

    @Test
    public void fieldsAreCheckedByTheRulesAndTheServer() throws Exception {
        // The account is added before the form opens, so the username check finds the name taken.
        server.addAccount("taken.name", "pw");
        GGSignUpActivity form = open(GGSignUpActivity.class);
        GGValidatorView email = field(form, R.id.validator_email);
        Accounts.type(email, "not-an-address");
        assertEquals(form.getString(R.string.com_ixtefen_gamecenter_label_invalid_email), error(email));
        GGValidatorView username = field(form, R.id.validator_username);
        Accounts.type(username, "taken.name");
        Await.until(() -> form.getString(R.string.com_ixtefen_gamecenter_username_taken).equals(error(username)));
        GGValidatorView password = field(form, R.id.validator_password);
        // Using the username as the password is expected to give the password-invalid text.
        Accounts.type(password, "taken.name");
        assertEquals(form.getString(R.string.com_ixtefen_gamecenter_password_invalid), error(password));
        GGValidatorView phone = field(form, R.id.validator_phone);
        Accounts.type(phone, "12ab");
        assertEquals(form.getString(R.string.com_ixtefen_gamecenter_phone_incorrect), error(phone));
        // While any field holds an error the sign-up button stays off.
        assertFalse(form.findViewById(R.id.com_ixtefen_gamecenter_btn_signup).isEnabled());

        GGMobileSignUpActivity mobile = open(GGMobileSignUpActivity.class);
        Await.until(() -> "+84".equals(((TextView) mobile.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix)).getText().toString()));
        GGValidatorView number = field(mobile, R.id.validator_phone);
        Accounts.type(number, "12345");
        assertEquals(mobile.getString(R.string.com_ixtefen_gamecenter_phone_incorrect), error(number));
        // With "use_test" on, the test expects the six-digit "123456" to be accepted, while
        // "12345" above was refused.
        Prefs.getInstance().putBoolean("use_test", true);
        Accounts.type(number, "123456");
        assertTrue(number.isValid());
    }

    @Test
    public void thePickersGiveTheFormItsCountry() throws Exception {
        GGMobileSignUpActivity form = open(GGMobileSignUpActivity.class);
        TextView prefix = (TextView) form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_prefix);
        Await.until(() -> "+84".equals(prefix.getText().toString()));
        form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_country).performClick();
        ShadowActivity.IntentForResult toCountries = started(form);
        // The country picker opens under this request code, and a second code is checked for the
        // prefix picker below.
        assertEquals(17217, toCountries.requestCode);
        GGPhoneCodeSelectionActivity countries = open(GGPhoneCodeSelectionActivity.class, toCountries.intent);
        android.widget.ListView list = Contacts.find(countries, android.widget.ListView.class);
        // Running the pending work on the main looper lets the list and the toolbar menu be filled
        // before the search.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.MenuItem search = Contacts.find(countries, android.support.v7.widget.Toolbar.class).getMenu()
                .findItem(R.id.action_search);
        ((android.support.v7.widget.SearchView) search.getActionView()).setQuery("Thail", false);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(toCountries.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("TH", ((TextView) form.findViewById(R.id.com_ixtefen_gamecenter_tv_phone_country)).getText().toString());
        // The result from the picker changes both the country code and the dialling prefix on the
        // form.
        assertEquals("+66", prefix.getText().toString());
        prefix.performClick();
        assertEquals(17223, started(form).requestCode);
    }

    @Test
    public void aWrongCaptchaEndsTheCodeStep() throws Exception {
        // Builds the bundle that the form would pass, with a country code and a number without its
        // leading zero.
        android.os.Bundle form = new android.os.Bundle();
        form.putString("country_code", "+84");
        form.putString("mobile_no", "912345678");
        GGCaptchaActivity captcha = open(GGCaptchaActivity.class, new Intent(RuntimeEnvironment.getApplication(), GGCaptchaActivity.class)
                .putExtra("extra_bundle", form));
        answerCaptcha(captcha, "wrong");
        // The OTP screen gets the bundle that the captcha screen put in its result, which carries
        // the wrong answer.
        GGOTPActivity code = open(GGOTPActivity.class, new Intent(RuntimeEnvironment.getApplication(), GGOTPActivity.class)
                .putExtra("extra_bundle", shadowOf(captcha).getResultIntent().getBundleExtra("extra_bundle")));
        // A rejected captcha closes the code step with the wrong-captcha toast instead of sending
        // a code.
        Await.until(code::isFinishing);
        assertEquals(code.getString(R.string.com_ixtefen_gamecenter_label_wrong_captcha), ShadowToast.getTextOfLatestToast());
    }
}
