/*
 * Builds and tears down the shared world for the game screen tests. `start` brings up the
 * replacement server through `Contacts` and wraps it in `GameService`, so tests can read visits,
 * shells and games from the server side. It then prepares app state, the Facebook SDK, Fresco and
 * the file provider, and with `signIn` it signs in a fresh user. Screens opened with `open` or
 * `openStarted` are recorded so `stop` can take them down before it waits for background work and
 * stops the server. Every test must call `start` before any other helper and `stop` afterwards,
 * because all state is static.
 */
package com.ixtefen.gamecenter.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.game.model.GiftManager;
import com.ixtefen.replacement.GameService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The game tests' world: the replacement server with its game servers, a signed-in user, the screens opened. */
public final class GameFixture {
    /**
     * Set by every `start`; tests reach the same server through `games`, which `start` derives
     * from it.
     */
    public static ReplacementServer server;
    public static GameService games;
    /**
     * Written only when `start` is called with `signIn`; otherwise these keep the previous test's
     * values, since they are static.
     */
    public static long user;
    public static String userName;
    /**
     * Counts sign-ins across the whole run and is never reset, so every signed-in test gets a new
     * name: the first is player1, the next player2.
     */
    private static int users;
    /**
     * Controllers of the screens opened through `open`; `stop` pauses, stops and destroys each of
     * them. Screens made by `host` are not recorded here.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private GameFixture() {
    }

    public static void start(boolean signIn) throws Exception {
        server = Contacts.start();
        games = GameService.of(server);
        AppRegistry.ready = true;
        AppState.getInstance().setRegion("SG");
        new GiftManager().reset();
        // as the application does; the SDK's own background work (its server) is kept from running
        FacebookSdk.setExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
            }
        });
        FacebookSdk.setApplicationId("1000000001");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // the test host has no native library folder of its own; Fresco's loader looks for one
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // the file provider keeps the folders of the first test's app; each test has its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        if (signIn) {
            // The counter is pre-incremented before it is joined to the name, so names start at
            // player1 and not player0.
            userName = "player" + (++users);
            user = Contacts.signIn(server, userName);
        }
    }

    public static void stop() throws Exception {
        // Screens are destroyed first, so the work they started while closing is part of what
        // `Await.backgroundIdleAndDisconnected` waits for, before the server goes away.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        Await.backgroundIdleAndDisconnected();
        server.stop();
        AppRegistry.ready = false;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // `setup` drives the activity through create, start and resume, so its views exist when it
        // is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** A screen of the app that starts others (as the home screen does). */
    public static Activity host() {
        // Not added to `screens`, so `stop` never destroys a host.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the host started last. */
    public static <T extends Activity> T openStarted(Activity host, Class<T> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The null check must come first, because a missing intent would otherwise fail on
        // `getComponent` instead of raising the assertion that names the expected screen.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + screen.getName() + ", but " + intent);
        }
        return open(screen, intent);
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Browses as a guest: signed out, with the guest's flag. */
    public static void guest() {
        // Clears the session with an empty name and a zero id.
        AppState.getInstance().setSession("", 0, null, null);
        // `commit` writes synchronously, so the guest flag is already stored when the next screen
        // reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_state", Context.MODE_PRIVATE).edit().putBoolean("guest", true)
                .commit();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that no connection exists.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        Await.until(condition);
    }

    /** Waits until the view of the id shows the text. */
    public static void untilText(final View root, final int id, final String text) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = root.findViewById(id);
                // A missing view or one that is not a TextView fails `instanceof`, so the wait
                // keeps polling instead of throwing.
                return view instanceof TextView && text.equals(((TextView) view).getText().toString());
            }
        });
    }

    public static String text(View root, int id) {
        // Unlike `untilText`, this reads once and does not wait; a missing id fails with a null
        // pointer and a non-text view fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
