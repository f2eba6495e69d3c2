/*
 * Gives tests a signed-in app and more clients on the same replacement server. Signing in drives
 * the app's own LoginRequest and waits for its reply, and the open and find helpers build screens
 * and search their view trees. OtherUser opens a raw socket, logs in with the two-step pre-login
 * and login, then collects every frame the server pushes on a daemon reader thread. All waiting
 * goes through Await.until, which runs pending main-looper work so callbacks posted there are
 * delivered.
 */
package com.ixtefen.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.Commands;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.protocol.AuthPreLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthPreLoginResponse;
import com.ixtefen.replacement.ReplacementServer;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The contacts tests' setting: a signed-in app user, other users on their own connections, screens. */
public final class Contacts {
    private Contacts() {
    }

    public static ReplacementServer start() throws IOException {
        // The registry is initialized with the test application before the server starts. Each
        // call starts a new server, and the caller must stop it.
        AppRegistry.init(RuntimeEnvironment.getApplication());
        return ReplacementServer.start();
    }

    /** Signs the app in as a new account; returns its user id. */
    public static long signIn(ReplacementServer server, String name) throws Exception {
        // The account gets the same "pw" that login always sends, so the login can succeed.
        server.addAccount(name, "pw");
        login(name);
        return server.findAccount(name).userId;
    }

    /** Signs the app in as an account of the server whose password is "pw". */
    public static void login(String name) throws Exception {
        // A one-element array lets the anonymous listener store a result that the method can poll.
        // Either the response or the error event fills it, so the wait also ends on failure and
        // callers get no proof of success.
        final Object[] done = new Object[1];
        new LoginRequest(name, "pw").send(new BannerDataListener<AuthLoginResponse>() {
            @Override
            public void setData(AuthLoginResponse data) {
                done[0] = data;
            }

            @Override
            public void onError(ErrorEvent event) {
                done[0] = event;
            }
        });
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0] != null;
            }
        });
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup carries the screen through create, start and resume. The controller is not kept,
        // so this helper never pauses or destroys the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // Builds an explicit intent to the screen itself, with the application as its context.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps a toolbar menu item of the screen, as a user would; false when it is disabled. */
    public static boolean clickMenu(Activity activity, int id) {
        // Pending main-looper work runs first, so a menu built or changed by posted work is in
        // place before the tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // find returns null when the window holds no support Toolbar, and this call then throws a
        // NullPointerException.
        return find(activity, android.support.v7.widget.Toolbar.class).getMenu().performIdentifierAction(id, 0);
    }

    /** The first view of the type in the screen's window. */
    public static <V extends View> V find(Activity activity, Class<V> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Class<V> type) {
        // The search is depth-first and pre-order: the view is tested before its children, and the
        // children in index order. The first match is therefore the outermost and earliest one,
        // and the result is null when nothing matches.
        if (type.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Another user (or the app's own account on another device), signed in on a connection of its
     * own, that keeps what the server sends it.
     */
    public static final class OtherUser {
        public final long userId;
        /**
         * The reader thread appends to this list while test threads read it. The copy-on-write
         * list lets last iterate over it without locking.
         */
        public final List<Message> received = new CopyOnWriteArrayList<Message>();
        private final Socket socket;

        public OtherUser(ReplacementServer server, String name) throws Exception {
            ReplacementServer.Account account = server.findAccount(name);
            // An account that already exists under the name is reused, but it must have the
            // password "pw", since the login below always hashes that. Otherwise the account is
            // created with "pw".
            userId = (account != null ? account : server.addAccount(name, "pw")).userId;
            // The server's address is split as "host:port".
            String[] address = server.address().split(":");
            socket = new Socket(address[0], Integer.parseInt(address[1]));
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            // The pre-login response carries the salt that the login's password hash needs, so
            // these frames must be sent and read in this order.
            send(new AuthPreLogin$Builder().client_type(2).client_version(1).account_type(1).account(name).build());
            String salt = ((AuthPreLoginResponse) Commands.readFrame(in)).salt;
            send(new AuthLogin$Builder().client_type(2).client_version(1).account_type(1).account(name)
                    .password(ByteString.of(LoginRequest.hash(salt, "pw"))).password_security(1).mode(0).state(0)
                    .exclusive(0).region("").build());
            // The login response is read and discarded before the reader starts, so received holds
            // only what the server pushes afterwards.
            Commands.readFrame(in);
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            // Null frames are skipped. The loop ends only when a read throws
                            // IOException, for example once the socket is closed.
                            Message message = Commands.readFrame(in);
                            if (message != null) {
                                received.add(message);
                            }
                        }
                    } catch (IOException e) {
                        // closed
                    }
                }
            });
            // As a daemon thread, the reader does not keep the test JVM alive after the tests
            // finish.
            reader.setDaemon(true);
            reader.start();
        }

        public void send(Message message) throws IOException {
            // Each message is framed by Commands.frame and written straight to the socket stream.
            socket.getOutputStream().write(Commands.frame(message));
        }

        /**
         * Waits until a message of the type has arrived, then returns the earliest such message. A
         * second await for the same type therefore returns the same message.
         */
        public <M extends Message> M await(final Class<M> type) throws Exception {
            Await.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return last(type) != null;
                }
            });
            return last(type);
        }

        @SuppressWarnings("unchecked")
        private <M extends Message> M last(Class<M> type) {
            // Scans in arrival order and returns the first instance of the type, or null when
            // there is none.
            for (Message message : received) {
                if (type.isInstance(message)) {
                    return (M) message;
                }
            }
            return null;
        }
    }
}
