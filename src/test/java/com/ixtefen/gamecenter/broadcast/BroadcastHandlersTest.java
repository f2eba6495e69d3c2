/*
 * Drives the app's broadcast receivers through the Robolectric application: connectivity changes,
 * the countdown alarm, package changes, finished downloads and a web page's send-chat request.
 * listen records bus events and keeps each listener, so tearDown can unregister it from the shared
 * bus. broadcast sends an intent and idles the main looper, so receivers and their posted work
 * finish before the checks. The chat tests use a ChatTests setting with a real server and
 * OtherUser clients, and read the page's answers back from broadcasts the app sends.
 */
package com.ixtefen.gamecenter.broadcast;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.events.bus.data.CountdownEvent;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent;
import com.ixtefen.gamecenter.game.event.PackageEvent;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.ui.chat.ChatTests;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system's and the app's broadcasts, as Android hands them to the manifest's receivers. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastHandlersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Parallel lists: the listener at index i was registered under the name at index i.
     */
    private final List<Object> events = new ArrayList<Object>();
    private final List<String> names = new ArrayList<String>();
    private ChatTests chats;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh ChatTests, which tearDown closes.
        chats = new ChatTests();
        // the file provider keeps the folders of the first test's app; each test has its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        for (int i = 0; i < names.size(); i++) {
            // Each name and listener pair is unregistered, so the bus carries no listener into the
            // next test.
            EventBus.getInstance().unregister(names.get(i), (EventListener) events.get(i));
        }
        chats.close();
    }

    /** Keeps what the bus posts under the name. */
    private List<Object> listen(String name) {
        final List<Object> got = new ArrayList<Object>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                // Null data is recorded as the string "null", so every post adds an entry that
                // size() counts.
                got.add(data == null ? "null" : data);
            }
        };
        EventBus.getInstance().register(name, listener);
        names.add(name);
        events.add(listener);
        return got;
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues the delivery. Idling the main looper runs the receivers and
        // anything they post there.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectivityChangeReconnectsAndTellsTheScreens() throws Exception {
        List<Object> changes = listen("network_status_change");
        // The connection is closed first, so the receiver has a disconnected state to reconnect
        // from.
        NetworkState.getInstance().close();
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NetworkState.getInstance().isConnected();
            }
        });
        // Exactly one network_status_change is expected per broadcast.
        assertEquals(1, changes.size());

        // offline: the discover tabs load again once back
        GamePrefs.getInstance().setLastUpdate(1000L);
        // The last update time was set to 1000 just before, so a reset to -1 shows that the
        // offline branch ran once there is no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(-1L, GamePrefs.getInstance().getLastUpdate());
        assertEquals(2, changes.size());
    }

    @Test
    public void countdownAlarmPostsItsTimeUnderAWakeLock() {
        List<Object> posted = listen("app_in_bg");
        // The countdown extra of 5000 and the callback extra of 2 come back as the event's spent
        // and type.
        broadcast(new Intent("com.ixtefen.gamecenter.app.countdown").putExtra("countdown", 5000L).putExtra("callback", 2));
        // The app_in_bg post carries the CountdownEvent as the data of a FullImageEvent.
        CountdownEvent event = (CountdownEvent) ((FullImageEvent) posted.get(0)).data;
        assertEquals(2, event.type);
        assertEquals(5000L, event.spent);
        // The wake lock has been released by the time handling of the broadcast is over.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void addedAndRemovedGamePackagesAreTold() {
        // Only the arena package belongs to a known game (id 8); the notes package does not.
        GameDatabaseHelper.getInstance().getMobileGameInfoDao().createOrUpdate(new Gson().fromJson(
                "{\"id\":8,\"package\":\"com.example.arena\"}", GameInfo.class));
        List<Object> changes = listen("package_changed");
        // as the system hands the package broadcasts to the manifest's receiver
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        // Three broadcasts must give two events. The unknown notes package posts nothing, the
        // added arena package gives state 1 and the removed one gives state 0.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.arena")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.arena")));
        // The receiver is called directly, so the main looper is idled here to deliver what it
        // posted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, changes.size());
        assertEquals("com.example.arena", ((PackageEvent) changes.get(0)).packageName);
        assertEquals(1, ((PackageEvent) changes.get(0)).state);
        assertEquals(0, ((PackageEvent) changes.get(1)).state);
    }

    @Test
    public void finishedApkDownloadOfAGameStartsTheInstallerOnce() throws Exception {
        // a game package, in the app's own folder, of a game the game database knows
        GameDatabaseHelper.getInstance().getMobileGameInfoDao().createOrUpdate(new Gson().fromJson(
                "{\"id\":7,\"url\":\"https://download.gamecenter.example/garena_cup.apk\"}", GameInfo.class));
        List<Object> progress = listen("system_download_progress");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request fetches the same url that game 7 has in the database.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://download.gamecenter.example/garena_cup.apk"));
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "garena_cup.apk");
        long id = manager.enqueue(request);
        // The shadow request tells where the download lands. A one-byte file is written there and
        // the status set to successful, so the receiver sees a completed download without any
        // transfer.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // No second started activity means the installer was started exactly once.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first progress event posted must have state 3.
        assertEquals(3, ((DownloadProgressEvent) progress.get(0)).state);
    }

    /**
     * Returns the latest web-bridge callback broadcast the app has sent, or null. The scan runs to
     * the end so that the last match wins.
     */
    private Intent lastCallback() {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.ixtefen.gamecenter.webviewbridge.callback.response".equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void sendChatSendsTheScreenshotToTheBuddyAndAnswersThePage() throws Exception {
        long me = chats.signIn("sender");
        Contacts.OtherUser buddy = new Contacts.OtherUser(chats.server, "receiver");
        chats.buddies(me, buddy.userId);
        // A real PNG placed in the external cache folder, passed to the page's request as
        // local_screenshot.
        File shot = TestImages.write(new File(app.getExternalCacheDir(), "shot.png"));
        JSONObject json = new JSONObject().put("friend_uid", buddy.userId).put("callback_id", "cb1")
                .put("local_screenshot", shot.getPath()).put("text", "look");
        // An explicit intent to SendChatReceiver carries the page's whole request as one JSON
        // string extra.
        broadcast(new Intent().setClass(app, SendChatReceiver.class).putExtra("json", json.toString()));

        // The buddy's own connection must receive a chat message with at least one attachment.
        assertTrue(buddy.await(TCPChatExResponse.class).attachment.size() > 0);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowLooper.idleMainLooper();
                return lastCallback() != null;
            }
        });
        // The answer must echo the request's callback_id and report status "success".
        assertEquals("cb1", lastCallback().getStringExtra("callback_id"));
        assertEquals("success", new JSONObject(lastCallback().getStringExtra("callback_data")).getString("status"));
    }

    @Test
    public void sendChatRefusesNonBuddiesAndRequestsWithoutAPicture() throws Exception {
        long me = chats.signIn("lonely");
        Contacts.OtherUser buddy = new Contacts.OtherUser(chats.server, "friend");
        chats.buddies(me, buddy.userId);
        // buddy.userId + 1 is not among the sender's buddies, so the answer's error_type must be
        // "error_not_buddy".
        broadcast(new Intent().setClass(app, SendChatReceiver.class)
                .putExtra("json", new JSONObject().put("friend_uid", buddy.userId + 1).put("text", "hi").toString()));
        assertEquals("error_not_buddy", new JSONObject(lastCallback().getStringExtra("callback_data")).getString("error_type"));

        // Recorded broadcasts are cleared, so lastCallback can only return the answer to the
        // second request.
        shadowOf(app).clearBroadcastIntents();
        // This time the friend is a buddy, but the request has no local_screenshot, so the status
        // must be "error".
        broadcast(new Intent().setClass(app, SendChatReceiver.class)
                .putExtra("json", new JSONObject().put("friend_uid", buddy.userId).put("text", "hi").toString()));
        assertEquals("error", new JSONObject(lastCallback().getStringExtra("callback_data")).getString("status"));
    }
}
