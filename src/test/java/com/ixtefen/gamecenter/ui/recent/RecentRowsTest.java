/*
 * Checks how a recent-chat row renders, using the forward chooser as the list that hosts the rows,
 * and checks the styled title builder and the empty-state view. The first test has a second user
 * send one message over the chat protocol and waits until the local session counts it as unread.
 * It then asks the adapter for the first row directly and reads its name, preview, badge and time.
 * The second test builds both views alone on the application context, with no server or activity.
 */
package com.ixtefen.gamecenter.ui.recent;

import android.app.Activity;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.ui.chat.ChatTestCase;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.recent.item.GGRecentChatBuddyItemView;
import com.ixtefen.gas.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the recent chat rows (here as the forward chooser lists the chats) and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class RecentRowsTest extends ChatTestCase {

    @Test
    public void aRowShowsTheChatsNameItsLastMessageWithItsTimeAndItsUnreadMark() throws Exception {
        // chats comes from ChatTestCase and holds the server and sign-in helpers shared by the
        // chat tests.
        long me = chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        // Making the two users buddies before the message arrives means the chat is listed under
        // bob's name.
        chats.buddies(me, bob.userId);
        // A single text message "hi" with sequence id 1 is sent from bob to alice.
        bob.send(new TCPChatEx$Builder().toUserId((int) me).sequenceId(1).data(ChatTests.utf8("hi")).build());
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sessions are looked up by "chat." plus the user id, so this key has to match the
                // one the session manager uses for one-to-one chats.
                return ChatSessionManager.getInstance().getSession("chat." + bob.userId).getUnreadCount() == 1;
            }
        });

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GGForwardSelectionActivity.start(host);
        Activity chooser = chats.open(GGForwardSelectionActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = (ListView) chooser.findViewById(R.id.com_ixtefen_gamecenter_forward_targets);
        // getView with a null convert view builds a fresh row without any layout pass; position 0
        // is the only chat this test creates.
        GGRecentChatBuddyItemView row = (GGRecentChatBuddyItemView) list.getAdapter().getView(0, null, list);
        assertEquals("bob", ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_primary_text)).getText().toString());
        // The badge is visible because the session's unread count is 1 at this point.
        assertEquals(View.VISIBLE, row.findViewById(R.id.com_ixtefen_gamecenter_recent_chat_badge_txt).getVisibility());
        assertEquals("hi", ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_recent_chat_detail)).getText().toString());
        // The time is read from the stored message, not from the local clock, so the expected
        // label uses exactly the value the row formatted.
        long sent = ChatSessionManager.getInstance().getSession("chat." + bob.userId).getMessages().get(0).getTime();
        // The message must be under a minute old, so the relative label is produced from a recent
        // timestamp.
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
        // The expected label comes from the same DateUtils call, so the check holds whatever
        // wording the locale gives.
        assertEquals(DateUtils.getRelativeTimeSpanString(sent).toString(),
                ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_chat_time)).getText().toString());
    }

    @Test
    public void aTitleKeepsItsStyledSuffixAndTheEmptyViewItsText() {
        GGRecentChatBuddyItemView row = new GGRecentChatBuddyItemView(RuntimeEnvironment.getApplication());
        // The title and the suffix are joined into one Spanned so that only the suffix can carry a
        // colour.
        Spanned title = (Spanned) row.buildStyledTitle("Raiders", " (12)");
        assertEquals("Raiders (12)", title.toString());
        // "Raiders" has 7 characters, so " (12)" covers indexes 7 to 12, and exactly one colour
        // span must lie over that range.
        assertTrue(title.getSpans(7, 12, ForegroundColorSpan.class).length == 1);
        GGRecentChatEmptyView empty = new GGRecentChatEmptyView(RuntimeEnvironment.getApplication(),
                R.string.com_ixtefen_gamecenter_label_no_notifications);
        // The empty view shows the text of the resource id it was given in its first child.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.com_ixtefen_gamecenter_label_no_notifications),
                ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
