/*
 * Static fixture shared by the FIFA tests. start initializes the app registry, a new replacement
 * server with its FIFA service, the account kim, and a session for kim in AppState. open builds
 * screens and keeps their controllers, and stop tears those screens down, drains background work
 * and stops the server. Every start needs a matching stop, because the static fields are
 * overwritten by the next start.
 */
package com.ixtefen.gamecenter.fo3;

import android.app.Activity;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.replacement.FifaService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The FIFA area tests' world: the replacement server, "kim" signed in in region "th" (lower case, as a server may send it). */
public final class FifaFixture {
    public static ReplacementServer server;
    public static FifaService fifa;
    public static long kim;
    /**
     * Counts the starts in this process, so each session key differs from the previous one.
     */
    private static int sessions;
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private FifaFixture() {
    }

    public static void start() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        fifa = FifaService.of(server);
        kim = server.addAccount("kim", "pw-kim-1").userId;
        // Each key entry is i plus 16 times the start count, masked to 0 through 255. The first
        // start gives 0 to 15, the second 16 to 31, and the seventeenth wraps back to 0 to 15.
        Integer[] key = new Integer[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (i + sessions * 16) & 0xff;
        }
        sessions++;
        AppState.getInstance().setSession("kim", kim, key, null);
        AppState.getInstance().setRegion("th");
    }

    public static void stop() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Screens are paused, stopped and destroyed before the connection is dropped and the
            // server stops.
            screen.pause().stop().destroy();
        }
        screens.clear();
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /** Starts a screen with an intent, as Android does, and keeps it to close it at the end. */
    public static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }
}
