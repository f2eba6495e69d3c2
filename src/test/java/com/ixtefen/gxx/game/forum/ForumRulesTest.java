/*
 * Robolectric tests for the rules the forum screens rely on. They cover escaping text for a page
 * script in StringUtil, the address check in ForumLinkDialog, and fetching the SSO token over the
 * EventBus. They also cover the refusals a ForumThreadRequest gets from the replacement forum
 * service and the one-time result handlers of ListenerRegistry. ForumFixture starts and stops the
 * replacement forum and the signed-in app state around every test, and its until helper polls a
 * condition for the asynchronous cases.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Intent;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.common.StringUtil;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.forum.ui.ForumFixture;
import com.ixtefen.gamecenter.forum.ui.GGCreateClanActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the forum's jobs rest on: script text, addresses, the SSO token, the service's refusals, picker results. */
@RunWith(RobolectricTestRunner.class)
public class ForumRulesTest {
    @Before
    public void setUp() throws Exception {
        ForumFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        ForumFixture.stop();
    }

    @Test
    public void textForAPageScriptIsEscaped() {
        // A single quote, a double quote and a backslash each get a leading backslash, and a
        // newline becomes backslash-n. The slash of </ is also escaped, so the text cannot end a
        // script element. For example, a'b becomes a\'b, and null becomes the empty string.
        assertEquals("a\\'b\\\"c\\\\d\\n<\\/script>", StringUtil.escape("a'b\"c\\d\n</script>"));
        assertEquals("", StringUtil.escape(null));
    }

    @Test
    public void onlyWebAddressesAndYoutubeForVideosAreTaken() {
        // The second argument picks the video rule. With false, a web address is accepted and a
        // javascript: scheme is refused. With true, only the video host's address passes, so the
        // same web address is then refused.
        assertTrue(ForumLinkDialog.isValid("https://clips.example/1", false));
        assertFalse(ForumLinkDialog.isValid("javascript:alert(1)", false));
        assertTrue(ForumLinkDialog.isValid("https://youtu.be/x", true));
        assertFalse(ForumLinkDialog.isValid("https://clips.example/1", true));
    }

    @Test
    public void ssoTokenIsAskedOnceAndKept() throws Exception {
        final List<Object> tokens = new ArrayList<Object>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                tokens.add(data);
            }
        };
        // Listening on get_sso_token lets the test see every token the app receives; each payload
        // is recorded in order.
        EventBus.getInstance().register("get_sso_token", listener);
        try {
            // The first read has no stored token and returns an empty string; the wait below shows
            // the read also leads to a get_sso_token event.
            assertEquals("", AppConfig.getInstance().getSsoToken());
            ForumFixture.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !tokens.isEmpty();
                }
            });
            // Once the event arrives, its payload is kept, so a later read returns that same
            // token.
            assertEquals(tokens.get(0), AppConfig.getInstance().getSsoToken());
        } finally {
            // Unregistering in finally keeps the listener off the shared EventBus for later tests,
            // even when an assertion above fails.
            EventBus.getInstance().unregister("get_sso_token", listener);
        }
    }

    /**
     * Saves the thread with the given cookie and returns the message of the ForumError raised.
     * Blocking on the first emission turns the asynchronous request into a plain call. fail throws
     * an AssertionError, which this catch does not take, so a save that succeeds fails the test
     * rather than returning.
     */
    private static String refusal(ThreadData thread, String cookie) {
        try {
            new ForumThreadRequest(thread, null, null, null, cookie).execute(RequestContext.app()).toBlocking().first();
            fail("saved");
        } catch (ForumImageUploadRequest.ForumError e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void serviceRefusesStrangersAndOthersThreads() {
        ThreadData thread = new ThreadData();
        thread.forum_id = 7;
        thread.title = "t";
        thread.content = "c";
        // A cookie that is not the session key is refused as error_not_login.
        assertEquals("error_not_login", refusal(thread, "00ff"));

        // A real save with the session key creates the thread and returns its id; setting that id
        // makes the later requests updates of this thread.
        thread.thread_id = new ForumThreadRequest(thread, null, null, null, AppState.getInstance().getSessionKey())
                .execute(RequestContext.app()).toBlocking().first().thread_id;
        // Giving the stored thread another owner uid makes the signed-in user a stranger to it, so
        // the update is refused as error_permission.
        ForumFixture.forum.thread(thread.thread_id).uid = 1;
        assertEquals("error_permission", refusal(thread, AppState.getInstance().getSessionKey()));
        // An id the service never issued is refused as error_not_found.
        thread.thread_id = 999;
        assertEquals("error_not_found", refusal(thread, AppState.getInstance().getSessionKey()));
    }

    @Test
    public void pickerResultOfOneTimeHandlerIsDeliveredOnce() {
        GGCreateClanActivity screen = ForumFixture.open(GGCreateClanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GGCreateClanActivity.class));
        final int[] results = {0};
        ChatActivityListener handler = new ChatActivityListener() {
            @Override
            public void handleResult(int resultCode, Intent data) {
                results[0]++;
            }
        };
        // Registered with false as the last argument; the count at the end shows such a handler is
        // used for only one result.
        ListenerRegistry.getInstance().register(screen, handler, false);
        screen.startActivityForResult(new Intent("pick"), ListenerRegistry.REQUEST_PICK_IMAGE);
        // -1 is Activity.RESULT_OK. The second request and result use the same code but must not
        // reach the handler again, so the count stays at 1.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new Intent("pick"), -1, null);
        screen.startActivityForResult(new Intent("pick"), ListenerRegistry.REQUEST_PICK_IMAGE);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new Intent("pick"), -1, null);
        assertEquals(1, results[0]);
    }
}
