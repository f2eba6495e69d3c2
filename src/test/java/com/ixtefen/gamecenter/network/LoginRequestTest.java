/*
 * Sends LoginRequest to a ReplacementServer that each test starts fresh, and checks the result in
 * three places: the BannerDataListener callback, the AppState singleton and the "auth_login" event
 * on the EventBus. The callbacks write plain instance fields. The tests read those fields only
 * after login() has waited for answer or error to be set. setUp adds the account before any test
 * signs in. tearDown unregisters the event listener and waits for background work and the
 * connection to settle before it stops the server.
 */
package com.ixtefen.gamecenter.network;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in over the app's TCP protocol against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private ReplacementServer server;
    /**
     * Only setData writes this field. login() stops waiting once this or error is non-null, so a
     * test that logs in twice must clear it between calls.
     */
    private AuthLoginResponse answer;
    private ErrorEvent error;
    private Object posted;

    private final BannerDataListener<AuthLoginResponse> listener = new BannerDataListener<AuthLoginResponse>() {
        @Override
        public void setData(AuthLoginResponse data) {
            answer = data;
        }

        @Override
        public void onError(ErrorEvent event) {
            error = event;
        }
    };

    /**
     * Keeps whatever is posted under "auth_login". It stays null when sign-in fails, and
     * wrongPasswordGivesTheServersError relies on that.
     */
    private final EventListener loginEvent = new EventListener() {
        @Override
        public void onEvent(Object data) {
            posted = data;
        }
    };

    @Before
    public void setUp() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        server.addAccount("player", "secret-pass");
        EventBus.getInstance().register("auth_login", loginEvent);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getInstance().unregister("auth_login", loginEvent);
        // Runs before server.stop, so the client side is idle and disconnected while the server is
        // still up.
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Sends the request and waits until either callback has fired. It never resets answer or
     * error, so a second call returns at once unless the earlier result has been cleared.
     */
    private void login(String account, String password) throws Exception {
        new LoginRequest(account, password).send(listener);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer != null || error != null;
            }
        });
    }

    @Test
    public void acceptedLoginKeepsTheSession() throws Exception {
        login("player", "secret-pass");

        assertNull(error);
        // The id comes from the server's own account record, so the check compares what the client
        // stored with what the server assigned, not with a fixed number.
        long userId = server.findAccount("player").userId;
        assertEquals(Long.valueOf(userId), answer.userid);
        assertTrue(AppState.getInstance().isLoggedIn());
        assertEquals(userId, AppState.getInstance().getUserId());
        assertEquals(32, AppState.getInstance().getSessionKey().length());
        assertTrue(AppState.getInstance().isSessionActive());
        assertNotNull(posted);
    }

    @Test
    public void wrongPasswordGivesTheServersError() throws Exception {
        login("player", "wrong");

        assertEquals(LoginRequest.ERROR_WRONG_PASSWORD, error.code);
        assertFalse(AppState.getInstance().isLoggedIn());
        assertNull(posted);
    }

    @Test
    public void unknownAccountGivesTheServersErrorWhichLeavesTheSession() throws Exception {
        login("player", "secret-pass");
        // Clearing answer makes the second login() wait for the new reply. error is still null
        // after the first, successful call.
        answer = null;
        login("nobody", "secret-pass");

        assertEquals(LoginRequest.ERROR_NO_ACCOUNT, error.code);
        // A failed sign-in for another account leaves the earlier session in AppState as it was.
        assertTrue(AppState.getInstance().isLoggedIn());
    }

    @Test
    public void aNewConnectionSignsInAgainWithTheToken() throws Exception {
        login("player", "secret-pass");
        final long userId = server.findAccount("player").userId;
        // Kept to compare by identity. The wait below ends only when the server holds a different
        // session object for the same user, which shows the reconnect signed in again without a
        // new LoginRequest.
        final Object first = server.sessionOf(userId);
        NetworkState.getInstance().close();

        NetworkState.getInstance().connect();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.sessionOf(userId) != null && server.sessionOf(userId) != first;
            }
        });
    }

    @Test
    public void noServerGivesANetworkError() throws Exception {
        String address = server.address();
        server.stop();
        // Points Endpoint.PROPERTY at the address just freed, so the request dials a port with
        // nothing listening.
        System.setProperty(Endpoint.PROPERTY, address);
        login("player", "secret-pass");

        // Compared with the ErrorEvent.NETWORK_ERROR constant itself, not with a code sent by a
        // server.
        assertEquals(ErrorEvent.NETWORK_ERROR, error);
    }
}
