/*
 * Posts a LandingPageRequest on the EventBus while the FifaFixture server is running, then waits
 * until AppState holds a SplashAdvInfo. It checks that the first ad carries the image, subtitle
 * and platform from the config, and that fields the config leaves out keep their defaults.
 * FifaFixture start and stop bracket every test.
 */
package com.ixtefen.gamecenter.task;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gxx.protocol.gson.SplashAdvInfo;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash ad config that the landing page brings, as the ad screen's launcher reads it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvInfoTest {
    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        FifaFixture.stop();
    }

    @Test
    public void landingPageKeepsTheRegionsSplashAd() throws Exception {
        EventBus.getInstance().post(new LandingPageRequest());
        // The reply is handled off the test thread, so the test polls AppState instead of reading
        // it right after posting.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppState.getInstance().getSplashAdvInfo() != null;
            }
        });
        SplashAdvInfo info = AppState.getInstance().getSplashAdvInfo();
        assertTrue(info.enabled);
        SplashAdvInfo.SplashAdv ad = info.advs.get(0);
        assertEquals("https://ads.gamecenter.example/splash/th.png", ad.imageUrl);
        assertEquals("This week's events", ad.subTitle);
        assertEquals("android", ad.platformList[0]);
        // what the config leaves out keeps its default
        assertEquals(3, ad.duration);
        assertEquals(999999, ad.coolDownTime);
    }
}
