/*
 * Opens the options screen for a chat with one buddy, found by the user id carried in the intent.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGBuddyChatOptionActivity extends BBBaseActionActivity {

    public static void startBuddyOptions(Context context, long userId) {
        Intent intent = new Intent(context, GGBuddyChatOptionActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        // Stays 0 when the intent or its extra is missing, and that id is then looked up like any
        // other.
        long userId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("KEY_USER_ID", 0);
        }

        BuddyInfo buddyInfo = BuddyManager.getInstance().getBuddy(Long.valueOf(userId));
        // On a miss the buddy list is loaded and the lookup is tried once more; if it still
        // misses, the view is built with a null buddy.
        if (buddyInfo == null) {
            BuddyManager.getInstance().loadBuddies();
            buddyInfo = BuddyManager.getInstance().getBuddy(Long.valueOf(userId));
        }

        BuddyChatOptionView contentView = new BuddyChatOptionView(this, buddyInfo);
        setContentView(contentView);
    }
}
