/*
 * Runs GPSplashActivity against a ReplacementServer and follows where it goes: to
 * GGAdvertisementActivity when the region's splash ad is due, or straight to the screen registered
 * as "home". setUp signs in, sets region TH and sets the static AppIntegrity.isOfficial, which
 * tearDown resets because it outlives each test. setUp also fetches the landing page, so AppState
 * holds the splash ad config before any splash starts. afterSplash returns the splash's next
 * intent, showAd checks that this intent names the ad screen and builds that screen, and opened
 * checks which activity was started.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppIntegrity;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.task.LandingPageRequest;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad: shown by the splash before home, then skipped, followed or timed out. */
@RunWith(RobolectricTestRunner.class)
public class GGAdvertisementActivityTest {
    public static class HomeScreen extends Activity {
    }

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        // HomeScreen is registered as "home" so the tests can see when the ad or the splash moves
        // on to it.
        AppRegistry.register("home", HomeScreen.class);
        server = ReplacementServer.start();
        AppIntegrity.isOfficial = true;
        AppState.getInstance().setRegion("TH");
        AppState.getInstance().setSession("demo", 10001L, new Integer[16], null);
        EventBus.getInstance().post(new LandingPageRequest());
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppState.getInstance().getSplashAdvInfo() != null;
            }
        });
        // Stamps three prefs with the current time, so those timestamps read as just written when
        // the splash runs.
        long now = System.currentTimeMillis();
        Prefs.getInstance().putLong("pref_key_landing_refresh_time", now);
        Prefs.getInstance().putLong("pref_key_tab_config", now);
        Prefs.getInstance().putLong("pref_key_game_update_time", now);
    }

    @After
    public void tearDown() throws Exception {
        AppIntegrity.isOfficial = false;
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    private static Intent afterSplash() throws Exception {
        final GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
        // Advances the main looper two seconds to run the splash's delayed steps, then waits until
        // the splash is finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    private static GGAdvertisementActivity showAd() throws Exception {
        Intent ad = afterSplash();
        assertEquals(GGAdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        return Robolectric.buildActivity(GGAdvertisementActivity.class, ad).setup().get();
    }

    private static void opened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheRegionsAdOnceInItsCoolDownAndSkipGoesHome() throws Exception {
        GGAdvertisementActivity ad = showAd();
        assertEquals("https://ads.gamecenter.example/splash/th.png",
                ((NetworkImageView) ad.findViewById(R.id.com_ixtefen_gamecenter_iv_advertisement)).getImageURL());
        assertEquals("This week's events",
                ((TextView) ad.findViewById(R.id.com_ixtefen_gamecenter_tv_advertisement_subtitle)).getText().toString());
        // Must be less than 5 away from AppConfig.getCurrentTime(), which shows the ad screen
        // stamped it when it opened.
        long shown = Prefs.getInstance().getLong("pref_advertisement_last_shown_time", 0);
        assertTrue(AppConfig.getInstance().getCurrentTime() - shown < 5);

        ad.findViewById(R.id.com_ixtefen_gamecenter_btn_skip).performClick();
        assertTrue(ad.isFinishing());
        opened(ad, HomeScreen.class);

        // within its cool-down the next start goes straight home
        assertEquals(HomeScreen.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void theAdGoesOnByItselfAfterItsDuration() throws Exception {
        GGAdvertisementActivity ad = showAd();
        // After two seconds the ad is still up. One more second makes three, the default duration
        // of 3, and then it finishes itself and opens home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(!ad.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        opened(ad, HomeScreen.class);
    }

    @Test
    public void tappingTheAdOpensHomeAndTheAdsPage() throws Exception {
        GGAdvertisementActivity ad = showAd();
        ad.findViewById(R.id.com_ixtefen_gamecenter_link_area).performClick();
        // the page opens over home (the latest started first)
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(GGRemoteWebActivity.class.getName(), page.getComponent().getClassName());
        page.getExtras().size();
        // The extras are searched as a string because the test only needs the ad's target URL to
        // appear among them.
        assertTrue(page.getExtras().toString().contains("https://events.gamecenter.example/th"));
        // After the page, the next started activity is home.
        opened(ad, HomeScreen.class);
    }
}
