/*
 * Robolectric tests for the forum web page activity and the JavaScript bridge it exposes as
 * "gasbridge". setUp starts ForumFixture and registers the forum and contact-picker activities.
 * open waits for the SSO token, so the page loads only once, and then opens whatever class is
 * registered as "forum". pageSays plays the page's part by calling the bridge's postMessage with
 * an event JSON. The tests answer the activity this starts with receiveResult. awaitPage then
 * polls the WebView's last loaded URL for the JavaScript sent back, such as onGasBridgeCallback
 * with the callback id.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.ui.buddy.selection.GGBuddySelectionActivity;
import com.ixtefen.gamecenter.ui.gallery.BBGalleryActivity;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum page (the "forum" screen) and what it asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class ForumPageTest {
    /**
     * Carries region=SG, matching the region the fixture sets.
     */
    private static final String PAGE = "https://forum.gamecenter.example/?region=SG";
    private Activity page;

    @Before
    public void setUp() throws Exception {
        ForumFixture.start();
        // as GarenaPlusApplication registers them
        AppRegistry.register("forum", GGForumActivity.class);
        // select_contact must resolve to the buddy picker, which
        // pickedBuddiesAnswerThePageCallback checks by class name.
        AppRegistry.register("select_contact", GGBuddySelectionActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        ForumFixture.stop();
    }

    private Activity open() throws Exception {
        // with the user's forum token at hand the page loads once, at once (without it, again when the token comes)
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppConfig.getInstance().getSsoToken().isEmpty();
            }
        });
        // getActivityClass gives an untyped class, and asSubclass narrows it so open can return an
        // Activity.
        page = ForumFixture.open(AppRegistry.getActivityClass("forum").asSubclass(Activity.class),
                new Intent(RuntimeEnvironment.getApplication(), GGForumActivity.class).putExtra("url", PAGE));
        return page;
    }

    private void pageSays(String event, String params) throws Exception {
        // The page talks to the activity only through this interface, so calling it by reflection
        // stands in for the page.
        Object bridge = shadowOf(ForumFixture.webView(page)).getJavascriptInterface("gasbridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets reflection call the method even where the bridge's class is not
        // public.
        postMessage.setAccessible(true);
        // params goes into the message raw, so it must already be valid JSON.
        postMessage.invoke(bridge, "{\"event\":\"" + event + "\",\"params\":" + params + "}");
        // Idling runs the main-thread work the message queued, such as starting the next activity.
        ShadowLooper.idleMainLooper();
    }

    private void awaitPage(final String... parts) throws Exception {
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String loaded = ForumFixture.lastLoaded(page);
                for (String part : parts) {
                    // Until the first load the URL is null, which counts as not yet. Every part
                    // must appear before the wait ends.
                    if (loaded == null || !loaded.contains(part)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void forumLinkGetsLanguageAndRegionAdded() throws Exception {
        page = ForumFixture.open(GGForumActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.gamecenter.example/t/5")));

        // A VIEW link gets lang from the default locale and region=SG appended, for example
        // "/t/5?lang=en&region=SG".
        awaitPage("https://forum.gamecenter.example/t/5?lang=" + Locale.getDefault().getLanguage() + "&region=SG");

        Activity bare = ForumFixture.open(GGForumActivity.class, new Intent(RuntimeEnvironment.getApplication(), GGForumActivity.class));
        // With neither a url extra nor intent data, the activity finishes at once.
        assertTrue(bare.isFinishing());
    }

    @Test
    public void postResultIsDispatchedIntoThePage() throws Exception {
        open();
        // The reply contains an apostrophe so the escaping in the dispatched script can be
        // checked.
        pageSays("forum_create_post", "{\"forum_id\":7,\"reply\":\"it's\"}");

        ShadowActivity.IntentForResult editor = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GGForumPostActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(7, editor.intent.getLongExtra("forum_id", 0));
        shadowOf(page).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("post_result", "{\"thread_id\":3}")
                .putExtra("post_data", "[]").putExtra("reply_content", "it's"));

        // The three extras are written as a single-quoted JS object. The apostrophe becomes \' and
        // the quotes inside post_result become \".
        assertEquals("javascript:document.dispatchEvent(gc_createEvent('native.post_result',{'post_data':'[]', "
                + "'post_result':'{\\\"thread_id\\\":3}', 'reply':'it\\'s'}));", ForumFixture.lastLoaded(page));
    }

    @Test
    public void clanResultAnswersThePageCallback() throws Exception {
        open();
        pageSays("forum_create_clan", "{\"callback_id\":\"c1\"}");
        Intent form = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(GGCreateClanActivity.class.getName(), form.getComponent().getClassName());

        shadowOf(page).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("create_clan_result", "{\"clan_id\":3}"));
        // Callback c1 receives the clan JSON from create_clan_result exactly as returned.
        awaitPage("onGasBridgeCallback(\"c1\",{\"clan_id\":3})");

        pageSays("forum_create_clan", "{\"callback_id\":\"c2\"}");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled form still answers its own callback, c2, this time with error_cancelled.
        awaitPage("\"c2\"", "error_cancelled");
    }

    @Test
    public void pickedBuddiesAnswerThePageCallback() throws Exception {
        open();
        pageSays("select_contact", "{\"callback_id\":\"s1\",\"selected_uids\":[5]}");
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(GGBuddySelectionActivity.class.getName(), picker.getComponent().getClassName());
        // selected_uids reach the picker as an int array, so the already chosen buddies arrive
        // preselected.
        assertArrayEquals(new int[] {5}, picker.getIntArrayExtra("KEY_SELECT_USER_ID_ARRAY"));

        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_USER_ID_ARRAY", new long[] {5, 6}));

        // The picker's long array comes back to the page as selected_uids [5,6].
        awaitPage("onGasBridgeCallback(\"s1\",{\"selected_uids\":[5,6]})");
    }

    @Test
    public void pickedImagesAreUploadedAndHandedToThePage() throws Exception {
        open();
        pageSays("forum_upload_image", "{\"max\":2}");
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BBGalleryActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The gallery is started with ListenerRegistry.REQUEST_PICK_IMAGE, the request code its
        // result is matched on.
        assertEquals(ListenerRegistry.REQUEST_PICK_IMAGE, picker.requestCode);

        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, ForumFixture.picked(ForumFixture.image()));

        // The uploaded image's URL appears with JSON-escaped slashes, written here as \\/ in Java.
        awaitPage("native.upload_image_result", "forumservicesg.apphost.example\\/images\\/");
        // Exactly one image reached the forum service.
        assertEquals(1, ForumFixture.forum.imageCount());
    }

    @Test
    public void profileAndRecentGamesOfThePage() throws Exception {
        // user_profile is registered as a plain Activity so that view_profile has a target to
        // start.
        AppRegistry.register("user_profile", Activity.class);
        // Recording a game as played for ann gives recent_game_list an entry named "Arena" to
        // return.
        ForumFixture.forum.playedGame(ForumFixture.ann, 42, "Arena");
        open();

        pageSays("view_profile", "{\"uid\":10001}");
        Intent profile = shadowOf(page).getNextStartedActivity();
        // The page's uid is passed on as the long extra KEY_USER_ID.
        assertEquals(10001, profile.getLongExtra("KEY_USER_ID", 0));

        pageSays("recent_game_list", "{\"callback_id\":\"r1\"}");
        awaitPage("onGasBridgeCallback(\"r1\",", "\"name\":\"Arena\"");
    }
}
