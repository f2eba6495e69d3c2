/*
 * Defines small screens on BBBaseActionActivity and BBBaseActionView whose hook overrides append
 * their names to the shared calls list, so a test can read the order in which the base classes
 * call them. setUp clears that list and registers LoginScreen under "login", the screen a
 * signed-out activity is sent to. signIn puts a session in AppState; tests that skip it check the
 * redirect. The last two tests cover registerCommand with onActivityResult, and EventBus delivery
 * from another thread.
 */
package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base screens call the hooks that the screens write; the registry and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * Static so the nested screen and view classes can write to it. All tests share it, so setUp
     * clears it.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class LoginScreen extends Activity {
    }

    public static class ContentView extends BBBaseActionView {
        public ContentView(Context context) {
            super(context);
        }

        @Override
        public void initViews() {
            calls.add("initViews");
        }

        @Override
        public void onStart() {
            calls.add("view.onStart");
        }
    }

    public static class Screen extends BBBaseActionActivity {
        @Override
        public void onCreateContent(Bundle savedInstanceState) {
            calls.add("onCreateContent");
            // Setting a ContentView here is what makes initViews and view.onStart show up after
            // onCreateContent.
            setContentView(new ContentView(this));
        }
    }

    public static class ExemptScreen extends Screen {
        @Override
        protected boolean isLoginExempt() {
            return true;
        }
    }

    @Before
    public void setUp() {
        calls.clear();
        AppRegistry.init(RuntimeEnvironment.getApplication());
        AppRegistry.register("login", LoginScreen.class);
    }

    private void signIn() {
        // Session for user 10001 with a 16-element Integer array whose entries are all null.
        AppState.getInstance().setSession("player", 10001L, new Integer[16], null);
    }

    @Test
    public void signedInScreenBuildsItsContentThroughTheHooks() {
        signIn();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // setup() runs the full start sequence. The list shows onCreateContent first, then the
        // view's initViews, then its onStart.
        assertEquals("[onCreateContent, initViews, view.onStart]", calls.toString());
        assertNotNull(screen.getSupportActionBar());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signedOutScreenGoesToLogin() {
        // Only create() runs. With no session, the screen starts the activity registered as
        // "login" and finishes.
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginExemptScreenStaysWhenSignedOut() {
        ExemptScreen screen = Robolectric.buildActivity(ExemptScreen.class).create().get();
        // Idling runs anything posted to the main looper, so a delayed redirect would have
        // appeared by now.
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registeredCommandGetsTheResultOfItsRequest() {
        signIn();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final int[] result = {0};
        ChatActivityListener handler = new ChatActivityListener() {
            @Override
            public void handleResult(int resultCode, Intent data) {
                result[0] = resultCode;
            }
        };
        assertTrue(controller.get().registerCommand(17, handler));
        // A second registration for the same request code is refused and returns false.
        assertFalse(controller.get().registerCommand(17, handler));

        // Called directly with code 17, so the result goes to the handler registered for that
        // code.
        controller.get().onActivityResult(17, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, result[0]);
    }

    @Test
    public void listenersGetEventsPostedFromAnyThreadUntilUnregistered() throws Exception {
        final List<Object> received = new ArrayList<Object>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Object data) {
                received.add(data);
            }
        };
        EventBus.getInstance().register("update", listener);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().post("update", "from background");
            }
        });
        poster.start();
        poster.join();
        // The post came from another thread. The event arrives only once the main looper is idled,
        // and it arrives exactly once.
        ShadowLooper.idleMainLooper();
        EventBus.getInstance().unregister("update", listener);
        // Posted after unregister, so it must not reach the list.
        EventBus.getInstance().post("update", "after");

        assertEquals("[from background]", received.toString());
    }
}
