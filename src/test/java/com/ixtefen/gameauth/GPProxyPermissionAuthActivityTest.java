/*
 * Runs the sign-in permission activity under Robolectric against the fixture's server, which
 * starts before and stops after each test. request builds the launching intent with an app id,
 * key, redirect and SDK environment; the tests cover the OK grant, cancel, an app id refused on
 * open and one refused by the server.
 */
package com.ixtefen.gameauth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.PushService;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game auth: another app asks to sign in with the user's account. */
@RunWith(RobolectricTestRunner.class)
public class GPProxyPermissionAuthActivityTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    private static Intent request(String appId) {
        // Only app_id varies between tests; the other extras are the same for every request.
        return GameFixture.intent(GPProxyPermissionAuthActivity.class).putExtra("app_id", appId)
                .putExtra("app_key", "key").putExtra("app_redirect", "sky://auth").putExtra("sdk_env", "TEST");
    }

    private static void finished(final Activity screen) throws Exception {
        // The OK result comes only after the server call, so the test waits for the activity to
        // finish rather than asserting right after the click.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    @Test
    public void okGrantsTheGameThroughTheServerAndReturnsTheGrant() throws Exception {
        final Activity screen = GameFixture.open(GPProxyPermissionAuthActivity.class, request("1001"));
        // Waits for the title to show the requesting game's name before checking the rest of the
        // screen.
        GameFixture.untilText(screen.getWindow().getDecorView(), R.id.game_title,
                "Sky Arena would like to sign in with your account");
        // The TEST environment shows the sandbox layout and the SDK environment text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_sandbox).getVisibility());
        assertEquals("SDK Environment: TEST", ((TextView) screen.findViewById(R.id.txt_sdk_mode)).getText().toString());

        screen.findViewById(R.id.auth_ok_btn).performClick();
        finished(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent grant = shadowOf(screen).getResultIntent();
        assertEquals("sky://auth", grant.getStringExtra("redirect_url"));
        // The grant carries the redirect from the request, a 40-character open_id and a code the
        // server maps to the fixture user and app 1001.
        assertEquals(40, grant.getStringExtra("open_id").length());
        assertArrayEquals(new long[] {GameFixture.user, 1001},
                PushService.of(GameFixture.server).grantOf(grant.getStringExtra("code")));
    }

    @Test
    public void cancelReturnsCanceled() throws Exception {
        Activity screen = GameFixture.open(GPProxyPermissionAuthActivity.class, request("1001"));
        screen.findViewById(R.id.auth_cancel_btn).performClick();
        // Cancel finishes at once, so no wait is needed.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyAppIdReturns179WithAnError() throws Exception {
        Activity screen = GameFixture.open(GPProxyPermissionAuthActivity.class, request(""));
        // An empty app id finishes the activity on open, without a click, with result code 179.
        assertTrue(screen.isFinishing());
        assertEquals(179, shadowOf(screen).getResultCode());
        assertEquals("Invalid app_id", shadowOf(screen).getResultIntent().getStringExtra("error"));
    }

    @Test
    public void theServerRefusesAnUnknownAppId() throws Exception {
        // App id 0 passes the check on open but the server refuses it; its error text,
        // invalid_app_id, differs from the Invalid app_id given on open, which tells the two
        // refusals apart.
        Activity screen = GameFixture.open(GPProxyPermissionAuthActivity.class, request("0"));
        screen.findViewById(R.id.auth_ok_btn).performClick();
        finished(screen);
        assertEquals(179, shadowOf(screen).getResultCode());
        assertEquals("invalid_app_id", shadowOf(screen).getResultIntent().getStringExtra("error"));
    }
}
