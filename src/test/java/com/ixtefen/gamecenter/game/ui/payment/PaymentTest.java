/*
 * Tests topping up shells through the payment channels, with the billing client's static paid flag
 * deciding each answer. The prepaid card flow goes from the channel list, through the PIN screen,
 * to the card screen. There it is refused while unpaid and then accepted, and the shell count is
 * checked on the server, in the session and on the payment screen. The True Money flow starts the
 * PIN screen with the PIN already filled in.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtefen.billing.BillingClient;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gas.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixtefen.gamecenter.Contacts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Topping up shells: the channels, a prepaid card's PIN and serial, a True Money PIN; the billing service's answer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        // The paid flag is static, so it is reset before the next test, which expects a refusal
        // until it sets the flag itself.
        BillingClient.setPaid(false);
        GameFixture.stop();
    }

    /**
     * Clicks Next on the given screen and waits for the result text, because the billing answer
     * arrives in the background.
     */
    private static void next(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        root.findViewById(R.id.btn_next).performClick();
        GameFixture.untilText(root, R.id.text_result, text);
    }

    @Test
    public void aPrepaidCardNeedsItsPinAndSerialAndAPaidOneAddsShells() throws Exception {
        Activity payment = GameFixture.open(GGPaymentActivity.class, GameFixture.intent(GGPaymentActivity.class));
        assertEquals("0", GameFixture.text(payment.getWindow().getDecorView(), R.id.com_ixtefen_gamecenter_tv_payment_shell));
        final ListView channels = find(payment, ListView.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return channels.getCount() == 2;
            }
        });
        // Position 0 is the prepaid card channel; the null view and the id 1000 are only passed
        // through to the item click.
        channels.performItemClick(null, 0, 1000);
        Activity pinScreen = GameFixture.openStarted(payment, GGPinNumberActivity.class);
        // With an empty PIN, Next only sets an error on the field and opens nothing; the card
        // screen is opened after the second click.
        pinScreen.findViewById(R.id.btn_next).performClick();
        EditText pin = (EditText) pinScreen.findViewById(R.id.edit_pin);
        assertNotNull(pin.getError());
        pin.setText("1234");
        pinScreen.findViewById(R.id.btn_next).performClick();
        Activity cardScreen = GameFixture.openStarted(pinScreen, GGCardNumberActivity.class);
        ((EditText) cardScreen.findViewById(R.id.edit_card)).setText("S-77");
        // While unpaid, the card is refused and the server still holds 0 shells.
        next(cardScreen, "The card was not accepted.");
        assertEquals(0, GameFixture.games.shellsOf(GameFixture.user));

        // The same card screen is used again, so a refused card can be retried without going back
        // to the PIN screen.
        BillingClient.setPaid(true);
        next(cardScreen, "100 shells were added.");
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The session count is updated in the background, so it is awaited before the
                // payment screen, which shows the same 100.
                return GameSession.getInstance().getShellCount() == 100;
            }
        });
        GameFixture.untilText(payment.getWindow().getDecorView(), R.id.com_ixtefen_gamecenter_tv_payment_shell, "100");
    }

    @Test
    public void aTrueMoneyPinGivenAtTheStartGoesStraightToTheTopUp() throws Exception {
        Activity host = GameFixture.host();
        // The arguments give channel 2, its name, the region TH and the PIN; the test then checks
        // that the PIN field is filled and that a single Next completes the top-up.
        GGPinNumberActivity.startWithPin(host, 2, "True Money", "TH", "5555");
        Activity pinScreen = GameFixture.openStarted(host, GGPinNumberActivity.class);
        assertEquals("5555", ((EditText) pinScreen.findViewById(R.id.edit_pin)).getText().toString());
        BillingClient.setPaid(true);
        next(pinScreen, "100 shells were added.");
        assertEquals(100, GameFixture.games.shellsOf(GameFixture.user));
    }
}
