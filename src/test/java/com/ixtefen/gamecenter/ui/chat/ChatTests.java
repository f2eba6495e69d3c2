/*
 * Builds the world each chat test runs in and drives the chat screens the way a user would. The
 * constructor starts the server, empties the account store and sets AppRegistry.ready. signIn logs
 * a user in and then creates the chat session manager. open builds activities and records their
 * controllers. close destroys the screens still alive, clears the flag, waits on
 * Await.backgroundIdleAndDisconnected and only then stops the server. The static helpers find and
 * press views by resource id, convert text to and from UTF-8 ByteStrings, and poll with
 * Await.until so that assertions run only once the app has caught up.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;
import com.ixtefen.replacement.ReplacementServer;
import com.ixtefen.wire.ByteString;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The chat tests' setting: the server, a signed-in app whose chat kinds are registered, the screens opened. */
public final class ChatTests {
    /**
     * Holds the controllers of every screen that open has built, in order. close walks this list,
     * so a screen built any other way is not torn down here.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    /**
     * The server this setting starts and close stops. Tests reach it directly to add accounts,
     * groups and handlers.
     */
    public final ReplacementServer server;

    public ChatTests() throws Exception {
        server = Contacts.start();
        // The account store that an earlier test opened stays open in the static helper; opening
        // another one closes it, and its file goes, so that the sign-in opens an empty store.
        BBDatabaseHelper.open(RuntimeEnvironment.getApplication(), "none.db");
        RuntimeEnvironment.getApplication().deleteDatabase("user_10001.db");
        // Set before any sign-in. close puts it back to false, so the next test starts with it
        // cleared.
        AppRegistry.ready = true;
    }

    /** Signs the app in and sets up its chats, as the application does when it starts. */
    public long signIn(String name) throws Exception {
        long me = Contacts.signIn(server, name);
        // getInstance is called right after the sign-in so the session manager exists before any
        // screen or incoming message needs it. Its result is not used.
        ChatSessionManager.getInstance();
        return me;
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so the returned
        // screen has its views in place for findViewById.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    public void close() throws Exception {
        // Screens the test already destroyed are skipped. Sending a destroyed controller through
        // pause, stop and destroy again would run those callbacks a second time.
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Order matters: the flag is cleared and the app's background work and connection are
        // awaited first, and only then does the server go away.
        AppRegistry.ready = false;
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /**
     * Uses an explicit UTF-8 charset instead of the platform default, so the bytes match what text
     * decodes. For example, "é" becomes the two bytes C3 A9.
     */
    public static ByteString utf8(String text) {
        return ByteString.of(text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * The inverse of utf8. It reads the payload a peer received back into a string.
     */
    public static String text(ByteString data) {
        return new String(data.toByteArray(), Charset.forName("UTF-8"));
    }

    /** Types the text into the chat's input box and taps send. */
    public static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.buddy_chat_content)).setText(text);
        // The text is set before the click, so the send handler reads the line just typed.
        chat.findViewById(R.id.buddy_chat_btn_send).performClick();
    }

    /** The chat's row of the message at the index. */
    public static View row(Activity chat, int index) {
        // The cast expects a HeaderViewListAdapter and throws otherwise. Its wrapped adapter
        // counts only message rows, so index 0 is the first message and not a header. Because
        // convertView is null, a fresh view is built on each call, not the one on screen.
        ListView list = (ListView) chat.findViewById(R.id.buddy_chat_history);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
    }

    /** The texts of the chat's rows, as shown. */
    public static List<String> rows(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.buddy_chat_history);
        // Runs the main looper's posted tasks first, so adapter changes posted by arriving
        // messages are counted.
        ShadowLooper.idleMainLooper();
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = row(chat, i);
            // A row with no BTEmojiTextView counts as "", so the list size always equals the
            // adapter count.
            BTEmojiTextView text = Contacts.find(row, BTEmojiTextView.class);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    /**
     * Polls until the number of rows equals count. Only the count is checked, so callers assert
     * the contents separately with rows.
     */
    public static void awaitRows(final Activity chat, final int count) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(chat).size() == count;
            }
        });
    }

    /** Picks the rows of the chat creation screen and confirms. */
    public static Activity pick(Activity create, int... rows) {
        // Rows are clicked in the order given, each with its adapter id and a null view. This lets
        // a caller pick the same buddies in reverse order.
        ListView list = (ListView) create.findViewById(R.id.buddy_list);
        for (int row : rows) {
            list.performItemClick(null, row, list.getAdapter().getItemId(row));
        }
        Contacts.clickMenu(create, R.id.action_confirm);
        return create;
    }

    /** Waits until the screen starts another, and returns its intent. */
    public static Intent awaitStarted(final Activity screen) throws Exception {
        // peekNextStartedActivity leaves the intent in place while polling.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity removes the intent, so a second call waits for the next start
        // instead of returning this one again.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Makes the users the signed-in user's buddies, and waits until the app knows them. */
    public void buddies(long me, long... ids) throws Exception {
        buddies(server, me, ids);
    }

    /**
     * Adds each pairing on the server one at a time, then asks BuddyManager to refresh once for
     * all of them.
     */
    public static void buddies(ReplacementServer server, long me, final long... ids) throws Exception {
        for (long buddy : ids) {
            ContactsService.of(server).addBuddies(me, buddy);
        }
        BuddyManager.getInstance().refresh();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<BuddyInfo> loaded = new ArrayList<BuddyInfo>();
                BuddyManager.getInstance().loadBuddies(loaded);
                // Done when the loaded count equals the number of ids and the first buddy's user
                // info has arrived. ids must not be empty because ids[0] is read. For example,
                // with {ann, bob} it waits for 2 loaded buddies and ann's info; bob's info is not
                // awaited.
                return loaded.size() == ids.length && BuddyManager.getInstance().getBuddy(ids[0]).getUserInfo() != null;
            }
        });
    }
}
