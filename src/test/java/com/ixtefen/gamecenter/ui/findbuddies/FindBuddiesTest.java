/*
 * End-to-end tests of finding people and groups and of QR cards, against a replacement server
 * started in setUp. The search helper types the text, presses search and waits for either the
 * result view or a toast, so each test can then check the outcome it expects. Requests sent from
 * the screens are checked on the receiving side by having another user's client wait for the
 * matching message. The QR test shows the signed-in user's own card, tries a share that fails, and
 * feeds codes to the scanner's camera view.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.ixtefen.device.QrCameraView;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberActionRequest;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: finding users and groups and asking to join them; QR cards shown and scanned. */
@RunWith(RobolectricTestRunner.class)
public class FindBuddiesTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
        // Maps the name "home" to a plain Activity, so the scanner has something to start when a
        // valid card sends it home.
        AppRegistry.register("home", Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Waits for background work to finish and connections to close before stopping the server,
        // so the next test starts clean.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    private static void search(final Activity screen, String text) throws Exception {
        // The old toast is cleared first so that it cannot end the wait below early.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.com_ixtefen_gamecenter_et_search)).setText(text);
        screen.findViewById(R.id.com_ixtefen_gamecenter_btn_search).performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.com_ixtefen_gamecenter_result).getVisibility() == View.VISIBLE
                        || ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    @Test
    public void aFoundUserGetsTheBuddyRequest() throws Exception {
        Contacts.signIn(server, "me");
        Contacts.OtherUser bob = new Contacts.OtherUser(server, "bob");
        Activity finder = Contacts.open(GGFindBuddiesActivity.class);
        search(finder, "nobody");
        // A search that finds no one ends in the not-found toast rather than the result view.
        assertEquals(finder.getString(R.string.com_ixtefen_gamecenter_label_user_not_found), ShadowToast.getTextOfLatestToast());

        // A user is found by the id, given as decimal text.
        search(finder, String.valueOf(bob.userId));
        assertEquals("bob", ((TextView) finder.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).getText().toString());
        finder.findViewById(R.id.com_ixtefen_gamecenter_btn_add).performClick();
        Activity add = Contacts.open(GGAddBuddiesActivity.class, shadowOf(finder).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.com_ixtefen_gamecenter_et_message)).setText("play later?");
        add.findViewById(R.id.com_ixtefen_gamecenter_btn_send).performClick();

        // bob's client receives the request, carrying the sender's name and the message typed on
        // the add screen.
        BuddyAddRequest request = bob.await(BuddyAddRequest.class);
        assertEquals("me", request.fromName);
        assertEquals("play later?", request.reason);
    }

    @Test
    public void aFoundGroupsOwnerGetsTheJoinRequest() throws Exception {
        long me = Contacts.signIn(server, "me");
        Contacts.OtherUser ann = new Contacts.OtherUser(server, "ann");
        int group = ContactsService.of(server).addGroup("Raiders", ann.userId);
        Activity finder = Contacts.open(GGAddGroupActivity.class);
        search(finder, String.valueOf(group));
        assertEquals("Raiders", ((TextView) finder.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).getText().toString());
        finder.findViewById(R.id.com_ixtefen_gamecenter_btn_add).performClick();
        // Adding a found group sends its owner, ann, a member action request naming me as the
        // invitee.
        assertEquals(Integer.valueOf((int) me), ann.await(MemberActionRequest.class).inviteeId);
    }

    @Test
    public void myCardIsShownAndAScannedCardGoesHome() throws Exception {
        long me = Contacts.signIn(server, "me");
        // as the application does; the SDK's own background work (its server) is kept from running
        FacebookSdk.setExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
            }
        });
        FacebookSdk.setApplicationId("1");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Activity finder = Contacts.open(GGFindBuddiesActivity.class);
        finder.findViewById(R.id.com_ixtefen_gamecenter_btn_my_qr_code).performClick();
        Intent cardIntent = shadowOf(finder).getNextStartedActivity();
        GGQRCodeActivity card = Contacts.open(GGQRCodeActivity.class, cardIntent);
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.com_ixtefen_gamecenter_iv_qr_code)).getDrawable()).getBitmap());
        assertEquals(card.getString(R.string.com_ixtefen_gamecenter_label_qr_code_tip_user),
                ((TextView) card.findViewById(R.id.tv_qr_code_tip)).getText().toString());
        // The card intent carries a string that QrCodes.decode turns back into the signed-in
        // user's id.
        assertEquals(Long.valueOf(me), QrCodes.decode(cardIntent.getStringExtra("KEY_QR_CODE_STRING")).id);
        shadowOf(card).clickMenuItem(R.id.action_share);
        ShadowLooper.idleMainLooper();
        // the test host has no Facebook app or dialog screen, so the share ends in its error
        assertEquals(card.getString(R.string.com_ixtefen_gamecenter_facebook_share_fail), ShadowToast.getTextOfLatestToast());

        Activity scanner = Contacts.open(GGQRCodeScanActivity.class);
        QrCameraView camera = Contacts.find(scanner, QrCameraView.class);
        // A URL that is not a card gives the invalid-code toast and starts nothing.
        camera.feed("http://elsewhere.example/x");
        ShadowLooper.idleMainLooper();
        assertEquals(scanner.getString(R.string.com_ixtefen_gamecenter_label_invalid_qr_code), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // A group card encoded for id 50001 starts the next screen with that id and the group type
        // in its extras.
        camera.feed(QrCodes.encode(QrCodeType.QR_CODE_GROUP, 50001));
        Intent home = shadowOf(scanner).getNextStartedActivity();
        assertEquals(50001, home.getLongExtra("KEY_QR_CODE_ID", 0));
        assertEquals(QrCodeType.QR_CODE_GROUP.getValue(), home.getIntExtra("KEY_QR_CODE_TYPE", 0));
    }
}
