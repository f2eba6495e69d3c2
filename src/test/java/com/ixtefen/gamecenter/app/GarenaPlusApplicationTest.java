package com.ixtefen.gamecenter.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest$Builder;
import com.ixtefen.gamecenter.ui.boarding.GPLoginActivity;
import com.ixtefen.gamecenter.ui.boarding.GPSplashActivity;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gamecenter.ui.portal.GamePortalActivity;
import com.ixtefen.gamecenter.share.GGShareRelayActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application: its start as Android runs it, and what an official build starts behind the check. */
@RunWith(RobolectricTestRunner.class)
public class GarenaPlusApplicationTest {
    private static final String[] KEYS = {"restart", "login", "home", "share", "my_profile", "user_profile", "forum",
            "select_contact", "achievement", "game_detail", "garena_live"};

    @After
    public void tearDown() throws Exception {
        for (String key : KEYS) {
            AppRegistry.register(key, null);
        }
        AppRegistry.ready = false;
        Await.backgroundIdleAndDisconnected();
    }

    @Test
    public void androidStartsTheUnofficialBranch() {
        GarenaPlusApplication app = (GarenaPlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppRegistry.getContext());
        assertSame(app, GarenaPlusApplication.getAppContext());
        assertFalse(AppRegistry.ready);
        assertFalse(AppIntegrity.isOfficial);
        assertEquals(null, AppRegistry.getActivityClass("home"));
    }

    @Test
    public void officialStartRegistersScreensLoadsStateAndListens() throws Exception {
        GarenaPlusApplication app = (GarenaPlusApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit().putLong("user_id", 10001).commit();
        // the test host has no native library folder (Fresco's loader looks for one) and may have made Picasso's singleton
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);

        com.facebook.FacebookSdk.setExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
            }
        });
        app.startOfficial();
        try {
            assertTrue(AppRegistry.ready);
            assertSame(GPSplashActivity.class, AppRegistry.getActivityClass("restart"));
            assertSame(GPLoginActivity.class, AppRegistry.getActivityClass("login"));
            assertSame(HomeTabActivity.class, AppRegistry.getActivityClass("home"));
            assertSame(GGShareRelayActivity.class, AppRegistry.getActivityClass("share"));
            assertSame(GamePortalActivity.class, AppRegistry.getActivityClass("game_detail"));
            assertTrue(AppState.getInstance().isSessionActive());

            EventBus.getInstance().post("add_buddy", new BuddyAddRequest$Builder().build());
            ShadowLooper.idleMainLooper();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
            assertEquals(HomeTabActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(0, tap.getIntExtra("notification_type", -1));
        } finally {
            EventBus.getInstance().unregister("check_buddy", app.checkBuddyListener);
            EventBus.getInstance().unregister("add_buddy", app.addBuddyListener);
        }
    }
}
