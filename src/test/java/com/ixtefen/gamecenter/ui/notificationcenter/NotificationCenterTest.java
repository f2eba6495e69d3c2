/*
 * Checks that the notification center lists the system messages of the local store as they arrive,
 * newest first. It builds on ChatTestCase, whose chats helper signs users in, runs the fake server
 * and opens screens. The group "Raiders" is created with bob alone, and discussion 77 is never
 * created. A message sent from alice to each of them is expected to come back as a notice.
 */
package com.ixtefen.gamecenter.ui.notificationcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.chat.ChatTestCase;
import com.ixtefen.gamecenter.ui.chat.ChatTests;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ContactsService;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 7: the notification center lists the system messages of the local store as they come. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest extends ChatTestCase {

    /**
     * Builds the row view straight from the adapter, so no layout pass of the list is needed.
     */
    private static String row(ListView list, int index) {
        View row = list.getAdapter().getView(index, null, list);
        return ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_notification_text)).getText().toString();
    }

    @Test
    public void theNoticesOfTheServerShowLatestFirst() throws Exception {
        chats.signIn("alice");
        long bob = chats.server.addAccount("bob", "pw").userId;
        int raiders = ContactsService.of(chats.server).addGroup("Raiders", bob);
        Intent center = new Intent(RuntimeEnvironment.getApplication(), GGNotificationCenterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Before any message is sent the list is empty and the empty view is shown.
        Activity screen = chats.open(GGNotificationCenterActivity.class, center);
        final ListView list = (ListView) screen.findViewById(R.id.com_ixtefen_gamecenter_notification_list);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.com_ixtefen_gamecenter_notification_empty).getVisibility());

        ChatTests.send(chats.open(GGChatActivity.class, new Intent(screen, GGChatActivity.class).putExtra("EXTRA_GROUP_ID", raiders)),
                "hello?");
        ChatTests.send(chats.open(GGChatActivity.class, new Intent(screen, GGChatActivity.class).putExtra("EXTRA_DISCUSSION_ID", 77L)),
                "hello?");
        // The notices arrive after the sends, so the test waits until both are in the list.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        // Newest first: the discussion notice from the second send is row 0, and the group notice
        // is row 1.
        assertEquals("The discussion  no longer exists.", row(list, 0));
        assertEquals("You are no longer a member of the group Raiders.", row(list, 1));
        // Both notices are also stored in the system-message table of the local store.
        assertEquals(2, BBDatabaseHelper.getInstance().getSystemMessageDao().queryForAll().size());
    }
}
