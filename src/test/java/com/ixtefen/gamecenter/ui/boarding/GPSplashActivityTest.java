/*
 * Robolectric tests of GPSplashActivity's two routes. One route shows a warning that cannot be
 * cancelled; the other runs the start-up requests and moves to the next screen. AppRegistry maps
 * "login" and "home" to two empty activities, so the class of the next started activity shows
 * which route was taken. The static AppIntegrity.isOfficial flag picks the route: tests set it
 * true, and tearDown resets it. The start-up requests are detected only through region and
 * timestamp values in AppState and Prefs.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppIntegrity;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: the unofficial warning, or the start-up requests and the next screen. */
@RunWith(RobolectricTestRunner.class)
public class GPSplashActivityTest {
    /**
     * An empty activity registered under "login"; only its class name is compared.
     */
    public static class LoginScreen extends Activity {
    }

    public static class HomeScreen extends Activity {
    }

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The registry is set up with the application before the two screens are registered.
        AppRegistry.init(RuntimeEnvironment.getApplication());
        AppRegistry.register("login", LoginScreen.class);
        AppRegistry.register("home", HomeScreen.class);
        server = ReplacementServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // isOfficial is static and survives between tests, so it goes back to false for the
        // warning test.
        AppIntegrity.isOfficial = false;
        // Background work is allowed to settle and the connection to close before the server
        // stops.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Moves the main looper clock on by two seconds, waits for the splash to finish, and returns
     * the intent it started.
     */
    private static Intent nextScreenAfterTwoSeconds(final GPSplashActivity splash) throws Exception {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void unofficialBuildShowsOnlyTheWarning() throws Exception {
        GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
        // Three seconds pass, longer than the two the other tests need to leave the splash, yet
        // nothing starts and the splash stays.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss the warning.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The region stays empty because no start-up request ran.
        assertEquals("", AppState.getInstance().getRegion());
    }

    @Test
    public void officialFirstLaunchAsksTheRegionThenOpensLogin() throws Exception {
        AppIntegrity.isOfficial = true;
        GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once a region is stored and all three refresh timestamps are
                // above zero, meaning every start-up request finished.
                return !AppState.getInstance().getRegion().isEmpty()
                        && Prefs.getInstance().getLong("pref_key_game_update_time", 0) > 0
                        && Prefs.getInstance().getLong("pref_key_tab_config", 0) > 0
                        && Prefs.getInstance().getLong("pref_key_landing_refresh_time", 0) > 0;
            }
        });

        assertFalse(Prefs.getInstance().getBoolean("pref_key_is_first_launch", true));
        assertEquals(LoginScreen.class.getName(), nextScreenAfterTwoSeconds(splash).getComponent().getClassName());
    }

    @Test
    public void officialSignedInLaunchOpensHomeWithoutRefreshingFreshData() throws Exception {
        AppIntegrity.isOfficial = true;
        // A region, a session and three timestamps set to now make this look like a signed-in
        // launch with fresh data.
        AppState.getInstance().setRegion("VN");
        AppState.getInstance().setSession("demo", 10001L, new Integer[16], null);
        long now = System.currentTimeMillis();
        Prefs.getInstance().putLong("pref_key_landing_refresh_time", now);
        Prefs.getInstance().putLong("pref_key_tab_config", now);
        Prefs.getInstance().putLong("pref_key_game_update_time", now);
        GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();

        assertEquals(HomeScreen.class.getName(), nextScreenAfterTwoSeconds(splash).getComponent().getClassName());
        // The tab-config time still equals now, so no refresh rewrote it.
        assertEquals(now, Prefs.getInstance().getLong("pref_key_tab_config", 0));
    }
}
