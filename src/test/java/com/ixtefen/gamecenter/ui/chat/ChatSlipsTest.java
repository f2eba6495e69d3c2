/*
 * Robolectric tests of chat helpers and views. They cover the start helpers' intents and request
 * codes, the clan chat's group-option menu, the create screen reading its intent, and which side a
 * row puts its avatar on. A fresh plain Activity, host, serves as both launcher and Context; its
 * started-activity queue holds what each helper started.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBRichContentItemUIView;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBTextItemUIView;
import com.ixtefen.gamecenter.ui.chat.create.BTChatCreateActivity;
import com.ixtefen.gamecenter.ui.chat.create.BTChatCreateView;
import com.ixtefen.gamecenter.ui.control.UserProfileImageView;
import com.ixtefen.gas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The slips mended in the chat screens' helpers, the clan menu, the create screen and the rows. */
@RunWith(RobolectricTestRunner.class)
public class ChatSlipsTest extends ChatTestCase {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Built again before every test, so its started-activity queue starts empty.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startHelpersKeepTheirForwardingAndRequestCode() {
        GGChatActivity.openBuddyChatForwarding(host, 7, false);
        Intent plain = shadowOf(host).getNextStartedActivity();
        // Reading with a default of true makes a missing extra fail just as a wrong value would.
        assertFalse(plain.getBooleanExtra("EXTRA_IS_FORWARDING", true));
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TOP gives 0 only when that flag is not set.
        assertEquals(0, plain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GGChatActivity.startBuddyChatForResult(host, 4321, 7, true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(4321, started.requestCode);
        // The default of false here means the assertion passes only if true was actually put.
        assertTrue(started.intent.getBooleanExtra("EXTRA_IS_FORWARDING", false));
        BTChatCreateActivity.startChatCreateForResult(host, 99);
        assertEquals(99, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theClanMenuOpensTheClanOptions() throws Exception {
        chats.signIn("alice");
        // The clan id goes in as an int extra, 9.
        Activity clan = chats.open(GGChatActivity.class, new Intent(host, GGChatActivity.class).putExtra("EXTRA_CLAN_ID", 9));
        Contacts.clickMenu(clan, R.id.action_group_option);
        Intent options = shadowOf(clan).getNextStartedActivity();
        // The clan id 9 comes back as the long KEY_CHAT_ID, and the type must be 51.
        assertEquals(9, options.getLongExtra("KEY_CHAT_ID", 0));
        assertEquals(51, options.getIntExtra("KEY_TYPE", 0));
    }

    @Test
    public void theCreateScreenReadsItsIntentWhenTheSavedStateLacksTheKeys() throws Exception {
        chats.signIn("alice");
        BTChatCreateActivity.startDiscussionCreate(host, 10007);
        // An empty Bundle is added under "__sys", yet the exclude list must still hold 10007, the
        // id given to startDiscussionCreate.
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("__sys", new Bundle());
        Activity create = chats.open(BTChatCreateActivity.class, intent);
        assertEquals(Arrays.asList(10007), Contacts.find(create, BTChatCreateView.class).getExcludeBuddyList());
    }

    @Test
    public void rowsGoToTheSideTheyAreMadeFor() {
        // A row for the right side ends with its avatar; a left-side rich row starts with it. A
        // right-side rich row starts with a RelativeLayout instead.
        BBTextItemUIView mine = new BBTextItemUIView(host, Gravity.RIGHT);
        assertTrue(mine.getChildAt(mine.getChildCount() - 1) instanceof UserProfileImageView);
        BBRichContentItemUIView theirs = new BBRichContentItemUIView(host, Gravity.LEFT);
        assertTrue(theirs.getChildAt(0) instanceof UserProfileImageView);
        assertTrue(new BBRichContentItemUIView(host, Gravity.RIGHT).getChildAt(0) instanceof android.widget.RelativeLayout);
    }
}
