/*
 * Tests the application class under Robolectric. The default start leaves the registry unready and
 * unofficial. A chat's notification switch silences only that buddy. startOfficial registers the
 * screen classes, restores the saved session and subscribes bus listeners that post notifications.
 * Because these tests share process-wide state, teardown clears every screen key, resets the ready
 * flag and drops the connection, and the official test unregisters its two listeners itself.
 */
package com.ixtefen.gamecenter.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest$Builder;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.ui.boarding.GPLoginActivity;
import com.ixtefen.gamecenter.ui.boarding.GPSplashActivity;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.options.GGBuddyChatOptionActivity;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gamecenter.ui.portal.GamePortalActivity;
import com.ixtefen.gamecenter.share.GGShareRelayActivity;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    /**
     * Every screen key the official start may register. tearDown sets each one to null, so a later
     * test finds no screen classes.
     */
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
        // The cast holds only because Robolectric creates the manifest's application class.
        GarenaPlusApplication app = (GarenaPlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppRegistry.getContext());
        assertSame(app, GarenaPlusApplication.getAppContext());
        assertFalse(AppRegistry.ready);
        assertFalse(AppIntegrity.isOfficial);
        // Without the official start, no screen class is registered under "home".
        assertEquals(null, AppRegistry.getActivityClass("home"));
    }

    private static void awaitUnread(final long buddy) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Session ids are "chat." followed by the buddy's user id. The wait ends once
                // exactly one message from that buddy is unread.
                return ChatSessionManager.getInstance().getSession("chat." + buddy).getUnreadCount() == 1;
            }
        });
    }

    @Test
    public void aChatWhoseNotificationSwitchIsOffNotifiesNoMore() throws Exception {
        ChatTests chats = new ChatTests();
        try {
            long me = chats.signIn("alice");
            // A ChatListener is registered for "chat" sessions, so incoming chats can post
            // notifications.
            ChatSessionManager.getInstance().register("chat", new ChatListener(RuntimeEnvironment.getApplication()));
            Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
            Contacts.OtherUser cat = new Contacts.OtherUser(chats.server, "cat");
            // Both other users become buddies of the signed-in user, so their chats are accepted.
            chats.buddies(me, bob.userId, cat.userId);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The host only records the intent; the options screen is then built from that
            // recorded intent, as Android would build it.
            GGBuddyChatOptionActivity.startBuddyOptions(host, bob.userId);
            Activity options = chats.open(GGBuddyChatOptionActivity.class, shadowOf(host).getNextStartedActivity());
            ((Switch) options.findViewById(R.id.com_ixtefen_gamecenter_switch_notification)).setChecked(false);

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The long user id is narrowed to int for toUserId. Each sender starts at sequence 1
            // on its own connection.
            bob.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(1).data(ChatTests.utf8("muted")).build());
            awaitUnread(bob.userId);
            // By the time bob's message counts as unread, no notification has been posted, because
            // his chat's switch was turned off.
            assertEquals(0, shadowOf(manager).getAllNotifications().size());
            cat.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(1).data(ChatTests.utf8("heard")).build());
            // cat's switch stays on, so cat's message must raise a notification whose content is
            // the message text.
            awaitUnread(cat.userId);
            // the notification may come a moment after the unread count
            Await.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            // Index 0 is cat's notification, since bob's message raised none.
            assertEquals("heard", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        } finally {
            chats.close();
        }
    }

    @Test
    public void officialStartRegistersScreensLoadsStateAndListens() throws Exception {
        GarenaPlusApplication app = (GarenaPlusApplication) RuntimeEnvironment.getApplication();
        // A stored user id gives startOfficial a session to restore, which isSessionActive
        // confirms below.
        app.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit().putLong("user_id", 10001).commit();
        // the test host has no native library folder (Fresco's loader looks for one) and may have made Picasso's singleton
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        // Picasso's static singleton is cleared by reflection, so startOfficial can set up its own
        // instance.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);

        // This executor drops every task, so the SDK's background work never runs during the test.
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

            // An empty add-buddy request posted on the bus must produce a notification. Idling the
            // main looper lets the listener's posted work run.
            EventBus.getInstance().post("add_buddy", new BuddyAddRequest$Builder().build());
            ShadowLooper.idleMainLooper();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The tap intent of the first notification must open the home screen with
            // notification_type 0; -1 is only the default when the extra is missing.
            Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
            assertEquals(HomeTabActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(0, tap.getIntExtra("notification_type", -1));
        } finally {
            // These unregister calls run even when an assertion fails, because the event bus is
            // shared with later tests.
            EventBus.getInstance().unregister("check_buddy", app.checkBuddyListener);
            EventBus.getInstance().unregister("add_buddy", app.addBuddyListener);
        }
    }
}
