/*
 * Robolectric tests of GPLoginActivity, run against a ReplacementServer that each test gets fresh
 * from Accounts.start() with the account "ann"/"secret" already added. Tests reach the form
 * through open(), drive its views, then check three things: which activity starts next, what
 * AppState and AppConfig hold, and which toast or dialog appears. The server field, the Facebook
 * SDK set up in setUp, and the AppState, AppConfig and AccountInfo singletons are shared by every
 * step. The Facebook test clears the static current access token at its end so it does not leak
 * into the next test.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.ui.facebook.GGBindGasAccountActivity;
import com.ixtefen.gamecenter.ui.facebook.GGCreatedAccountActivity;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GPLoginActivityTest {
    /**
     * Created in setUp and handed back to Accounts.stop in tearDown. Tests use it to read an
     * account's userId and its current session object.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        // The application id is set before sdkInitialize runs. The Facebook test builds its
        // AccessToken with this same id.
        FacebookSdk.setApplicationId("1000000001");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // setUp runs before every test, so each sign-in test starts with this account present.
        server.addAccount("ann", "secret");
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    /** Signed out, the screen builds its form after a round on the background executor. */
    private static GPLoginActivity open() throws Exception {
        // The form views only exist after the background round, and findViewById returns null
        // until then, so the helper polls instead of reading them straight away.
        final GPLoginActivity screen = Contacts.open(GPLoginActivity.class);
        Await.until(() -> screen.findViewById(R.id.com_ixtefen_gamecenter_et_username) != null);
        return screen;
    }

    /**
     * Fills both fields and clicks login, but does not wait for any outcome. Each caller waits for
     * the result it expects: the screen finishing, or a toast.
     */
    private static GPLoginActivity login(String name, String password) throws Exception {
        GPLoginActivity screen = open();
        ((EditText) screen.findViewById(R.id.com_ixtefen_gamecenter_et_username)).setText(name);
        ((EditText) screen.findViewById(R.id.com_ixtefen_gamecenter_et_password)).setText(password);
        screen.findViewById(R.id.com_ixtefen_gamecenter_btn_login).performClick();
        return screen;
    }

    @Test
    public void rightPasswordSignsInAndOpensHome() throws Exception {
        final GPLoginActivity screen = login("ann", "secret");
        // The screen finishing is the sign-in's end point. Only after it does the next started
        // activity and the stored user id mean anything.
        Await.until(screen::isFinishing);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.findAccount("ann").userId, AppState.getInstance().getUserId());
        // The account name is kept locally and comes back as the first entry of
        // AccountInfo.load().
        assertEquals("ann", AccountInfo.load().get(0).account);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndEmptyFieldsSendNothing() throws Exception {
        final GPLoginActivity screen = login("ann", "nope");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The error toast is posted to the main looper, so each poll idles that looper
                // first; without that the toast would never show and the wait would time out.
                ShadowLooper.idleMainLooper();
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_label_wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(AppState.getInstance().isLoggedIn());

        // Clearing the earlier wrong-password toast makes the next assertion read only the toast
        // for the empty password.
        ShadowToast.reset();
        GPLoginActivity empty = login("ann", "");
        // There is no Await here: the empty-field toast is expected after a single main-looper
        // idle, with no server reply to wait for.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_label_login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void aFacebookLoginWithoutAccountMakesOneOnTheBindScreenOpensHomeAndSignsInAgainOnANewConnection() throws Exception {
        // The server knows Facebook user "5551" by token "tok-1"; the account made later for that
        // user is looked up as "fb_5551".
        AccountService.of(server).addFacebookUser("tok-1", "5551", "Me On Facebook");
        // Token string, application id and user id come first; the remaining arguments are left
        // null.
        AccessToken token = new AccessToken("tok-1", "1000000001", "5551", null, null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        GPLoginActivity screen = open();
        screen.findViewById(R.id.com_ixtefen_gamecenter_btn_facebook_login).performClick();
        // The click only starts the SDK's FacebookActivity, and the test never runs it. The
        // callback below is called by hand with the same token.
        assertEquals(FacebookActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the SDK's login screen answers with the token
        new FacebookLoginCallback(screen).onSuccess(new LoginResult(token, null, null));
        // The callback's reply starts the bind screen; that started intent is what opens it here.
        final GGBindGasAccountActivity bind = Contacts.open(GGBindGasAccountActivity.class, shadowOf(screen).getNextStartedActivity());
        Await.until(() -> bind.findViewById(R.id.com_ixtefen_gamecenter_btn_create) != null);
        assertFalse(bind.isFinishing());
        bind.findViewById(R.id.com_ixtefen_gamecenter_btn_create).performClick();
        // The bind screen finishing marks the account as created and signed in.
        Await.until(bind::isFinishing);
        assertEquals(server.findAccount("fb_5551").userId, AppState.getInstance().getUserId());
        assertEquals(1, AppState.getInstance().getInt("password_status", 0));
        GGCreatedAccountActivity created = Contacts.open(GGCreatedAccountActivity.class, shadowOf(bind).getNextStartedActivity());
        created.onBackPressed();
        assertEquals(HomeTabActivity.class.getName(), shadowOf(created).getNextStartedActivity().getComponent().getClassName());
        // a new connection (the network came back) signs in again as the account
        long me = AppState.getInstance().getUserId();
        // The first session object is kept so the wait below can see a different one appear. The
        // comparison is by identity, so the same session reused would not count.
        Object first = server.sessionOf(me);
        NetworkState.getInstance().reconnect();
        Await.until(() -> server.sessionOf(me) != null && server.sessionOf(me) != first);
        // The current access token is static, so it is cleared to keep it out of later tests.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void storedAccountsDropDownAndFillTheForm() throws Exception {
        // "ann" is remembered last. The field is filled with "ann", and "bob" sits at position 1
        // of the two-row list.
        AccountInfo.remember("bob");
        AccountInfo.remember("ann");
        GPLoginActivity screen = open();
        EditText name = (EditText) screen.findViewById(R.id.com_ixtefen_gamecenter_et_username);
        assertEquals("ann", name.getText().toString());
        screen.findViewById(R.id.com_ixtefen_gamecenter_btn_account_dropdown).performClick();
        // The popup is read from the application's shadow, which records the latest shown
        // PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 (id 1) picks the second row, "bob". It must replace the field text
        // and close the popup.
        list.performItemClick(list, 1, 1);
        assertEquals("bob", name.getText().toString());
        assertFalse(popup.isShowing());
    }

    /** The login screen that the app opens when the server ended its session; it shows the warning. */
    private static GPLoginActivity openedWhenTheSessionEnded(int warning) throws Exception {
        // A one-element array lets the lambda store the intent it found while the variable itself
        // stays effectively final.
        final Intent[] next = new Intent[1];
        // The app itself starts this screen, not a test-held activity, so the application's
        // started-activity queue is polled.
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertFalse(AppState.getInstance().isLoggedIn());
        final GPLoginActivity screen = Contacts.open(GPLoginActivity.class, next[0]);
        Await.until(() -> screen.findViewById(R.id.com_ixtefen_gamecenter_et_username) != null);
        // The warning is the latest dialog, a MaterialDialog. Its content text must equal the
        // given string resource.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(warning), dialog.getContentView().getText().toString());
        // Clicking the positive button dismisses the warning before the screen is handed back.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return screen;
    }

    @Test
    public void theSameAccountSigningInElsewhereBringsTheLoginScreenWithTheDuplicateLoginWarning() throws Exception {
        // The app starts the class registered under "login" when the session ends, so this test
        // class is registered under it.
        AppRegistry.register("login", GPLoginActivity.class);
        Contacts.signIn(server, "bob");
        // A second sign-in as "bob" from another user ends this app's session.
        new Contacts.OtherUser(server, "bob");
        GPLoginActivity screen = openedWhenTheSessionEnded(R.string.com_ixtefen_gamecenter_label_duplicate_login);
        // On this path the guest button is shown, unlike the plain open() in the last test, where
        // it is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.com_ixtefen_gamecenter_btn_guest).getVisibility());
        assertFalse(AppConfig.getInstance().isDuplicateLogin());
    }

    @Test
    public void aPasswordChangedElsewhereRefusesTheStoredSessionAndTheLoginScreenWarns() throws Exception {
        AppRegistry.register("login", GPLoginActivity.class);
        Contacts.signIn(server, "bob");
        // Changing the password on the server makes the stored session stale; the reconnect below
        // signs in with it and is refused.
        server.changePassword(server.findAccount("bob"), "new-pass");
        // the app's next sign-in with its stored session
        NetworkState.getInstance().reconnect();
        openedWhenTheSessionEnded(R.string.com_ixtefen_gamecenter_label_password_change);
        // The password-changed flag is cleared once the warning has been shown and acknowledged.
        assertFalse(AppConfig.getInstance().isPasswordChanged());
    }

    @Test
    public void backWithoutGuestOptionEntersGuestModeAndOpensHome() throws Exception {
        GPLoginActivity screen = open();
        // With the guest option hidden, back is the route into guest mode. It must open Home and
        // show no dialog.
        assertEquals(View.GONE, screen.findViewById(R.id.com_ixtefen_gamecenter_btn_guest).getVisibility());
        screen.onBackPressed();
        assertTrue(AppState.getInstance().isGuest());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
