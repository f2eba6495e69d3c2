/*
 * Sets up and tears down the shared world for the comment tests and gives them helpers to post,
 * like, open screens, drive pages and lay out rows. start() must run first: it registers the app,
 * starts the server with ann and bob, signs ann in with a fresh session key and region SG, and
 * registers the comment library's handlers. stop() destroys every screen opened through launch()
 * and then stops the server. All state is static, so only one world exists at a time, and every
 * test must pair start() with stop().
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMLikeRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTextData;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.comment.CommentCallback;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.replacement.CommentService;
import com.ixtefen.replacement.ReplacementServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The comment tests' world: the replacement server, "ann" signed in, the comment library joined as the app joins it. */
public final class CommentFixture {
    public static ReplacementServer server;
    public static CommentService comments;
    public static long ann;
    public static long bob;
    /**
     * One service instance, shared by the tests and registered with the library in start(), so
     * direct calls and the screens' calls go through the same object.
     */
    public static final CMService api = new CMService();
    /**
     * Counts both start() calls and new object ids. It is never reset, so session keys and object
     * ids differ between tests in one run.
     */
    private static int objects;
    /**
     * Every controller launch() hands out, kept so stop() can take each one through pause, stop
     * and destroy.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private CommentFixture() {
    }

    public static void start() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        comments = CommentService.of(server);
        ann = server.addAccount("ann", "pw-ann-1").userId;
        bob = server.addAccount("bob", "pw-bob-1").userId;
        // each test signs in to a session of its own
        Integer[] key = new Integer[16];
        // Fills the 16-entry key from the counter: the first start gives 0..15 and the second
        // 16..31. The mask keeps each entry within 0..255, so when the counter reaches 16 the
        // entries become 256..271 & 0xff, which is 0..15 again.
        for (int i = 0; i < key.length; i++) {
            key[i] = (i + objects * 16) & 0xff;
        }
        objects++;
        AppState.getInstance().setSession("ann", ann, key, null);
        AppState.getInstance().setRegion("SG");
        // Clears the static test-server flag, which an earlier test may have left set.
        CMService.setUseTestServer(false);
        // as GarenaPlusApplication does
        CommentLogic.getInstance().setTestMode(false);
        CommentLogic.getInstance().register(new CommentCallback());
        // The service registered here is the same api object the tests call directly.
        CommentLogic.getInstance().register(api);
        CommentLogic.getInstance().register(new CommandHandler());
    }

    public static void stop() throws Exception {
        // closes the screens, so none keeps its listeners on the event bus
        for (ActivityController<?> screen : screens) {
            // Destroying each screen removes its listeners, so they cannot react to the next
            // test's events.
            screen.pause().stop().destroy();
        }
        screens.clear();
        // Background work must end and the connection must close before the server stops, so no
        // pending request reaches a stopped server.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /** A fresh object of game 42 in region SG (the library remembers lists per object). */
    public static String newObject() {
        // Pre-increment plus nanoTime makes each id unique. For example, after two start() calls
        // and no earlier objects, the counter is 2 and the id begins "SG_42_news3x".
        return "SG_42_news" + (++objects) + "x" + System.nanoTime();
    }

    /** A comment (rootId 0) or reply posted by a user, as the server now has it. */
    public static long post(long uid, String objectId, long rootId, String text) throws Exception {
        // Returns the new comment's id taken from the create response; a rootId of 0 makes it a
        // top-level comment.
        return api.createComment(new GMCreateCommentRequest$Builder().uid(uid).objectId(objectId).parentCommentId(rootId)
                .data(new GMTextData(text)).build()).commentId;
    }

    public static void like(long uid, String objectId, long commentId) throws Exception {
        api.like(new GMLikeRequest$Builder().uid(uid).objectId(objectId).commentId(commentId).build());
    }

    /** A screen of the app to start others from, as the program's screens do. */
    public static Activity host() {
        // Not added to screens: it only records the intents started from it and is never shown
        // through a controller.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The in-app browser opened on a URL as the program's screens open it. */
    public static GGRemoteWebActivity browser(String url) {
        Activity host = host();
        GGRemoteWebActivity.open(host, url, "");
        // Launched through launch() so that stop() destroys the browser as well.
        return launch(GGRemoteWebActivity.class, shadowOf(host).getNextStartedActivity()).get();
    }

    /** A screen started with an intent and shown; stop() closes it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist when the
        // controller is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    public static WebView webView(Activity browser) {
        return (WebView) browser.findViewById(com.ixtefen.gamecenter.R.id.video_enabled_webview);
    }

    /** The page posts a message through the app's bridge. */
    public static void pageSays(Activity browser, String message) throws Exception {
        // Takes the object the web view registered under "gasbridge" and calls its
        // postMessage(String) by reflection, with access forced. Idling the main looper afterwards
        // runs whatever the message posted to the main thread before this returns.
        Object bridge = shadowOf(webView(browser)).getJavascriptInterface("gasbridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
        ShadowLooper.idleMainLooper();
    }

    /** A row of a list, laid out as a tall screen shows it. */
    public static View item(RecyclerView list, int position) {
        // An exact 480 by 8000 pixel spec is tall enough for the row to be laid out.
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so the
        // .itemView call would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        Await.until(condition);
    }
}
