/*
 * Shared world for the forum tests. start registers the app, starts a ReplacementServer with its
 * ForumService, adds the account "ann", sets region SG and signs in with a LoginRequest, blocking
 * until the reply arrives. open builds screens through Robolectric and records their controllers.
 * stop tears those screens down, waits for background work and disconnection, and only then stops
 * the server. Calls must go start, then open, then stop, once per test. The remaining helpers
 * write picture files, build the picker's answer, and find views such as the WebView.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.replacement.ForumService;
import com.ixtefen.replacement.ReplacementServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The forum tests' world: the replacement server with its forum service, "ann" signed in over TCP. */
public final class ForumFixture {
    /**
     * Filled by start and read directly by the tests; ann holds the new account's user id.
     */
    public static ReplacementServer server;
    public static ForumService forum;
    public static long ann;
    /**
     * Controllers of every screen opened since start, kept so stop can pause, stop and destroy
     * each one.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    /**
     * Counts the files written by image, giving each call a new name such as forum1.png, then
     * forum2.png.
     */
    private static int images;

    private ForumFixture() {
    }

    public static void start() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        // ready is set by hand here and cleared again in stop.
        AppRegistry.ready = true;
        server = ReplacementServer.start();
        forum = ForumService.of(server);
        ann = server.addAccount("ann", "pw-ann-1").userId;
        // Region SG is what the forum page tests expect to find as region=SG in loaded URLs.
        AppState.getInstance().setRegion("SG");
        final boolean[] done = {false};
        new LoginRequest("ann", "pw-ann-1").send(new BannerDataListener<AuthLoginResponse>() {
            @Override
            public void setData(AuthLoginResponse data) {
                done[0] = true;
            }

            @Override
            public void onError(ErrorEvent error) {
                throw new AssertionError("sign-in failed: " + error);
            }
        });
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    public static void stop() throws Exception {
        // Screens are torn down in the order they were opened.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Clearing the list keeps the next test's stop from tearing these screens down a second
        // time.
        screens.clear();
        AppRegistry.ready = false;
        // The server stops only once background work is idle and disconnected, so nothing is still
        // talking to it.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through creation to a resumed, visible state.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // Idling runs main-thread work posted during startup before the screen is handed to the
        // test.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** A picture file, as the picker hands it back. */
    public static String image() throws Exception {
        // The pre-increment makes each call write a new file in the app's cache directory.
        return TestImages.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "forum" + (++images) + ".png")).getPath();
    }

    /** The picker's answer for these files. */
    public static Intent picked(String... paths) {
        ArrayList<String> uris = new ArrayList<String>();
        for (String path : paths) {
            // Each path becomes a file URI string, all stored under selected_image_list.
            uris.add(Uri.fromFile(new File(path)).toString());
        }
        return new Intent().putStringArrayListExtra("selected_image_list", uris);
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        Await.until(condition);
    }

    public static WebView webView(Activity screen) {
        // Searches from the window's decor view, so the WebView is found wherever it sits in the
        // layout.
        return find(screen.getWindow().getDecorView(), WebView.class);
    }

    public static <V extends View> V find(View view, Class<V> type) {
        return Contacts.find(view, type);
    }

    public static String lastLoaded(Activity screen) {
        return shadowOf(webView(screen)).getLastLoadedUrl();
    }
}
