/*
 * End-to-end tests of the Facebook account screens against a replacement server. Each test starts
 * the server, registers a Facebook user with token tok-1 and id 5551, and sets that token as the
 * SDK's current login. Screens are then opened through Contacts and driven by clicks, and the test
 * polls the server and database with Await.until, since the effects arrive later than the clicks.
 * The tests cover connecting and disconnecting, the password screen before a disconnect,
 * connecting a game, binding a login while signed out, the chats and groups that arrive with a
 * Facebook sign-in, and sharing. tearDown clears the token and stops the server.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatConfirmResponse;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gamecenter.ui.settings.GGAccountActivity;
import com.ixtefen.gamecenter.ui.settings.GGPasswordActivity;
import com.ixtefen.gamecenter.ui.share.GGFacebookHandlerActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.AccountService;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: connecting and disconnecting Facebook, games connected through it, binding a Facebook login. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * Started fresh for every test.
     */
    private ReplacementServer server;
    /**
     * The Facebook and game side of the same server, used to set up users and to check links.
     */
    private AccountService accounts;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        accounts = AccountService.of(server);
        // The application id is set before sdkInitialize. The token built below uses the same id.
        FacebookSdk.setApplicationId("1000000001");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // The token and user id registered here are the ones the current AccessToken carries, so
        // the server can match the SDK login to this Facebook user.
        accounts.addFacebookUser("tok-1", "5551", "Me On Facebook");
        // the test hands the Facebook SDK its login, as a Facebook sign-in would
        AccessToken.setCurrentAccessToken(new AccessToken("tok-1", "1000000001", "5551", null, null, null, null, null, null));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the next test does not start with a Facebook login already in place.
        AccessToken.setCurrentAccessToken(null);
        Accounts.stop(server);
    }

    /** The account screen keeps the signed-in user's own record, which the Facebook screen shows. */
    private static long withOwnRecord(long me) throws Exception {
        // Opens the account screen and waits until the user DAO holds a row for me. The method
        // returns the id unchanged so it can wrap the sign-in call.
        Contacts.open(GGAccountActivity.class);
        Await.until(() -> BBDatabaseHelper.getInstance().getUserDao().queryById(me) != null);
        return me;
    }

    private static GGFacebookAccountActivity connect() throws Exception {
        // Checks the connect tip before the click, then waits for the success text in the same
        // view, which confirms the server accepted the link.
        GGFacebookAccountActivity screen = Contacts.open(GGFacebookAccountActivity.class);
        TextView tips = (TextView) screen.findViewById(R.id.text_tips);
        assertEquals(screen.getString(R.string.com_ixtefen_gamecenter_label_connect_with_facebook_tip), tips.getText().toString());
        screen.findViewById(R.id.btn_connect).performClick();
        Await.until(() -> screen.getString(R.string.com_ixtefen_gamecenter_label_connect_facebook_successfully)
                .equals(tips.getText().toString()));
        return screen;
    }

    @Test
    public void facebookIsConnectedAndDisconnected() throws Exception {
        long me = withOwnRecord(Contacts.signIn(server, "me"));
        GGFacebookAccountActivity screen = connect();
        // After connecting, the server links Facebook id 5551 to the signed-in account, and the
        // connect button is hidden.
        assertEquals("5551", accounts.facebookIdOf(me));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_connect).getVisibility());

        assertTrue(Contacts.clickMenu(screen, R.id.action_disconnect));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The test waits for both the server to drop the link and the screen to finish. The screen
        // then starts a new copy of itself.
        Await.until(() -> accounts.facebookIdOf(me) == null && screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(GGFacebookAccountActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutPasswordSetsOneBeforeDisconnecting() throws Exception {
        // The account is signed in through Accounts.signInUnnamed with the name fb_5551, and
        // password_status is then set to 1 in the app state.
        long me = withOwnRecord(Accounts.signInUnnamed(server, "fb_5551").userId);
        AppState.getInstance().putInt("password_status", 1);
        GGFacebookAccountActivity screen = connect();
        Contacts.clickMenu(screen, R.id.action_disconnect);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // In this case the confirmed disconnect opens the password screen instead, and the
        // Facebook link stays on the server.
        assertEquals(GGPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5551", accounts.facebookIdOf(me));
    }

    @Test
    public void gamesConnectThroughFacebook() throws Exception {
        long me = withOwnRecord(Contacts.signIn(server, "me"));
        accounts.addFacebookGame(77, "Arena");
        GGFacebookAccountActivity first = connect();
        // After a connect, the first screen finishes and starts another copy of itself, which is
        // opened from the intent it started.
        Await.until(first::isFinishing);
        GGFacebookAccountActivity games = Contacts.open(GGFacebookAccountActivity.class, shadowOf(first).getNextStartedActivity());
        RecyclerView list = (RecyclerView) games.findViewById(R.id.com_ixtefen_gamecenter_game_list);
        Await.until(() -> {
            // The list is measured and laid out inside each poll so that rows for data that has
            // just arrived become children that can be read.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0
                    && "Arena".equals(((TextView) list.getChildAt(0).findViewById(R.id.com_ixtefen_gamecenter_game_connect_name)).getText().toString());
        });
        list.getChildAt(0).findViewById(R.id.com_ixtefen_gamecenter_game_connect_btn).performClick();
        // The server records the game as connected to this account before the list changes.
        Await.until(() -> accounts.isGameConnected(me, 77));
        Await.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            // After the connect, the list has two children. The second carries a visible tick, and
            // the first is a title row reading connected games.
            return list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.com_ixtefen_gamecenter_game_connect_tick) != null
                    && list.getChildAt(1).findViewById(R.id.com_ixtefen_gamecenter_game_connect_tick).getVisibility() == View.VISIBLE;
        });
        assertEquals(games.getString(R.string.com_ixtefen_gamecenter_title_connected_games),
                ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void signedOutAFacebookLoginBindsAnExistingAccountAndOpensHome() throws Exception {
        server.addAccount("bob", "pw");
        GGBindGasAccountActivity bind = Contacts.open(GGBindGasAccountActivity.class);
        Await.until(() -> bind.findViewById(R.id.com_ixtefen_gamecenter_btn_login) != null);
        bind.findViewById(R.id.com_ixtefen_gamecenter_btn_login).performClick();
        // The bind screen's login button starts the bind login screen, which is opened from that
        // intent.
        GPBindLoginActivity login = Contacts.open(GPBindLoginActivity.class, shadowOf(bind).getNextStartedActivity());
        Await.until(() -> login.findViewById(R.id.com_ixtefen_gamecenter_et_username) != null);
        ((EditText) login.findViewById(R.id.com_ixtefen_gamecenter_et_username)).setText("bob");
        ((EditText) login.findViewById(R.id.com_ixtefen_gamecenter_et_password)).setText("pw");
        login.findViewById(R.id.com_ixtefen_gamecenter_btn_login).performClick();
        Await.until(login::isFinishing);
        assertEquals("bob", AppState.getInstance().getAccount());
        // Logging in as bob both signs bob in and links the Facebook id 5551 to bob's account on
        // the server.
        assertEquals("5551", accounts.facebookIdOf(server.findAccount("bob").userId));
        GGConnectAccountActivity connected = Contacts.open(GGConnectAccountActivity.class, shadowOf(login).getNextStartedActivity());
        // Going back from the connect-account screen starts the home screen.
        connected.onBackPressed();
        assertEquals(HomeTabActivity.class.getName(), shadowOf(connected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFacebookSignInBringsTheChatsHeldWhileAwayAndTheGroupList() throws Exception {
        long me = server.addAccount("me", "pw").userId;
        // me is linked to Facebook id 5551, so the Facebook sign-in below signs in as me.
        accounts.linkFacebook("5551", me);
        // The group has a separate owner account and includes me as a member.
        long raiders = ContactsService.of(server).addGroup("Raiders", server.addAccount("owner", "pw").userId, me);
        Contacts.OtherUser bob = new Contacts.OtherUser(server, "bob");
        bob.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(1).data(ChatTests.utf8("while you were out")).build());
        // Waits for the server to confirm it has the chat for me before anything signs in.
        bob.await(TCPChatConfirmResponse.class);
        // an empty store for the account (ChatTests), with the chats set up as the application does
        BBDatabaseHelper.open(RuntimeEnvironment.getApplication(), "none.db");
        // Deleting me's database file ensures the chat and group can only come from the server
        // after sign-in.
        RuntimeEnvironment.getApplication().deleteDatabase("user_" + me + ".db");
        // The session manager is created before sign-in, while none.db is the open database.
        ChatSessionManager.getInstance();
        GGBindGasAccountActivity bind = Contacts.open(GGBindGasAccountActivity.class);
        Await.until(() -> bind.findViewById(R.id.com_ixtefen_gamecenter_btn_create) != null);
        // Pressing create on the bind screen signs in with the current Facebook login.
        bind.findViewById(R.id.com_ixtefen_gamecenter_btn_create).performClick();
        // the chat is read once the sign-in has put the account's database in place of none.db
        Await.until(() -> ("user_" + me + ".db").equals(BBDatabaseHelper.getInstance().getDatabaseName())
                && ChatSessionManager.getInstance().getSession("chat." + bob.userId).getUnreadCount() == 1
                && GroupStore.getInstance().getMemberships(GroupStore.TYPE_GROUP).contains(raiders));
    }

    @Test
    public void aLinkIsSharedThroughTheFacebookDialogAndAPhotoNeedsTheApp() throws Exception {
        Contacts.signIn(server, "me");
        // The share handler is given the INTERNET permission before sharing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GGFacebookHandlerActivity.startShareLink(from, "https://forum.example/t/1", "Title", "About it", "");
        GGFacebookHandlerActivity link = Contacts.open(GGFacebookHandlerActivity.class, shadowOf(from).getNextStartedActivity());
        // A link with a URL starts the Facebook SDK's own activity, and the handler stays open to
        // wait for its result.
        assertEquals(FacebookActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!link.isFinishing());

        // A photo share and a link with an empty URL both make the handler finish at once, without
        // staying open.
        GGFacebookHandlerActivity.startSharePhotoFile(from, "/sdcard/shot.png");
        assertTrue(Contacts.open(GGFacebookHandlerActivity.class, shadowOf(from).getNextStartedActivity()).isFinishing());
        GGFacebookHandlerActivity.startShareLink(from, "", "Title", "", "");
        assertTrue(Contacts.open(GGFacebookHandlerActivity.class, shadowOf(from).getNextStartedActivity()).isFinishing());
    }
}
