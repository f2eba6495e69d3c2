/*
 * Feeds push intents straight into the app's push services and receivers. It reads the results
 * from Robolectric's shadow NotificationManager or from the PushService registrations on the
 * server. gcm builds a message intent, deliver makes it an explicit start of the given service,
 * and shown and shownSoon read the posted notifications; shownSoon first waits for at least one.
 * Each test runs against a server from Contacts.start, and tearDown waits for background work and
 * disconnection before stopping it. The token tests sign a user in first because registrations are
 * looked up by user id, and they compare the server's entries with the "pref_notify_token" value
 * in AppState.
 */
package com.ixtefen.gamecenter.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.replacement.PushService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: delivered messages become notifications that open home; refreshed tokens reach the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Contacts.start();
    }

    @After
    public void tearDown() throws Exception {
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * The sound extra is added only when one is given, so a null sound leaves the message without
     * it instead of carrying a null value.
     */
    private static Intent gcm(String parameter, String sound) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "0")
                .putExtra("content", "New message").putExtra("parameter", parameter);
        return sound == null ? intent : intent.putExtra("sound", sound);
    }

    /**
     * setClass changes the caller's intent in place to make it explicit. create() then
     * startCommand(0, 1) run the service with no flags and start id 1.
     */
    private static void deliver(Class<? extends Service> service, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), service);
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /**
     * For paths that post on another thread: waits until at least one notification exists, then
     * reads the list again.
     */
    private static List<Notification> shownSoon() throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown().isEmpty();
            }
        });
        return shown();
    }

    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void gcmMessageShowsANotificationWhoseTapOpensTheChatFromHome() {
        // The notification is read with shown() and no wait, so this service must post it before
        // startCommand returns. The parameter "chat:10002" becomes notification_id "10002" in the
        // tap intent.
        deliver(AppGcmListenerService.class, gcm("chat:10002", null));

        Notification notification = shown().get(0);
        assertEquals("New message", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.ixtefen.gamecenter.ui.home.HomeTabActivity", tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("notification_type", -1));
        assertEquals("10002", tap.getStringExtra("notification_id"));
        assertEquals("push", notification.getChannelId());
    }

    @Test
    public void withNotificationsOffOnlyLuckyDrawPushesShow() {
        // With the global switch off, a chat push is dropped, but a "luckydraw" push still shows,
        // with notification type 5.
        AppState.getInstance().putBoolean("pref_global_notification", false);
        deliver(AppGcmListenerService.class, gcm("chat:10002", null));
        assertTrue(shown().isEmpty());

        deliver(AppGcmListenerService.class, gcm("luckydraw", null));
        assertEquals(5, shadowOf(shown().get(0).contentIntent).getSavedIntent().getIntExtra("notification_type", -1));
    }

    @Test
    public void oldGcmPathKeepsAMessageSilentWhenItsSoundIsOff() throws Exception {
        // The sound extra is the string "false", which sends the notification to the "push_silent"
        // channel instead of "push".
        deliver(GCMService.class, gcm("games", "false"));
        Notification notification = shownSoon().get(0);
        assertEquals("push_silent", notification.getChannelId());
        assertEquals(10, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("notification_type", -1));
    }

    @Test
    public void beepostMessagesNeedASignedInUser() throws Exception {
        Intent message = new Intent().putExtra("message", "{content: 'Hi', parameter: 'chat:7', sound: false}");
        // A copy is delivered because deliver calls setClass on the intent it receives, and the
        // original is kept for the second delivery. Nobody is signed in for this first delivery.
        deliver(AppIntentService.class, new Intent(message));
        // Nothing is expected to appear, so there is no condition to poll; a fixed pause gives the
        // service time before the empty check.
        Thread.sleep(200);
        assertTrue(shown().isEmpty());

        Contacts.signIn(server, "beeposter");
        deliver(AppIntentService.class, message);
        assertEquals("push_silent", shownSoon().get(0).getChannelId());
    }

    @Test
    public void refreshedTokenIsRegisteredWithTheServer() throws Exception {
        final long user = Contacts.signIn(server, "pushed");
        final PushService push = PushService.of(server);
        deliver(AppInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both sides: a token stored on the device and at least one registration
                // for this user on the server.
                return AppState.getInstance().getString("pref_notify_token", null) != null && !push.registrationsOf(user).isEmpty();
            }
        });
        final String first = push.registrationsOf(user).get(0).token;
        assertEquals(first, AppState.getInstance().getString("pref_notify_token", null));

        // a new token takes the place of the device's old one
        deliver(AppInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"));
        // Ends only when the server holds exactly one registration, its token differs from the
        // first and matches the newly stored one. That means the refresh replaced the old entry
        // rather than adding a second.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<PushService.Registration> now = push.registrationsOf(user);
                return now.size() == 1 && !first.equals(now.get(0).token)
                        && now.get(0).token.equals(AppState.getInstance().getString("pref_notify_token", null));
            }
        });
        List<PushService.Registration> now = push.registrationsOf(user);
        assertEquals(1, now.size());
        assertEquals(TokenRefreshTask.SERVICE_GCM, now.get(0).serviceType);
    }

    @Test
    public void updatedGpidIsRegisteredAndOneWithoutAGpidIgnored() throws Exception {
        final long user = Contacts.signIn(server, "pushed");
        Context app = RuntimeEnvironment.getApplication();
        // The first broadcast has no "gpid_update_intent_extra_gpid" extra and must register
        // nothing. The second carries 42L.
        app.sendBroadcast(new Intent(app, TokenUpdateReceiver.class));
        app.sendBroadcast(new Intent(app, TokenUpdateReceiver.class).putExtra("gpid_update_intent_extra_gpid", 42L));
        // Runs the receivers queued on the main looper before the test starts waiting on the
        // server.
        ShadowLooper.idleMainLooper();
        final PushService push = PushService.of(server);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !push.registrationsOf(user).isEmpty();
            }
        });
        List<PushService.Registration> registered = push.registrationsOf(user);
        assertEquals(1, registered.size());
        // The long 42L arrives on the server and in the preference as the string "42". Exactly one
        // registration shows that the broadcast without the extra added none.
        assertEquals("42", registered.get(0).token);
        assertEquals("42", AppState.getInstance().getString("pref_notify_token", null));
    }
}
