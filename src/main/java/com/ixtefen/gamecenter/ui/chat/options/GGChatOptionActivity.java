/*
 * Launches and builds the shared chat options screen. Each public start helper passes an id and a
 * type code to launch, which puts both into the intent; onCreateContent reads them back and picks
 * the matching option source for the view. For example, startDiscussionOptions(context, 7) sends
 * KEY_CHAT_ID 7 and KEY_TYPE 50, which leads to a DiscussionChatOptionSource.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.data.clan.ClanInfo;
import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;
import com.ixtefen.gamecenter.data.group.GroupInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

/**
 * One options screen for groups, discussions and clans, told apart by the KEY_TYPE value.
 */
public class GGChatOptionActivity extends BBBaseActionActivity {

    public static void startGroupOptions(Context context, long groupId) {
        launch(context, groupId, 49);
    }

    public static void startDiscussionOptions(Context context, long discussionId) {
        launch(context, discussionId, 50);
    }

    public static void startClanOptions(Context context, long clanId) {
        launch(context, clanId, 51);
    }

    private static void launch(Context context, long id, int layer) {
        // A null context returns quietly, so no screen opens and no error is raised.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GGChatOptionActivity.class);
        intent.putExtra("KEY_CHAT_ID", id);
        intent.putExtra("KEY_TYPE", layer);
        context.startActivity(intent);
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        long id = 0;
        // Without an intent or a type extra the screen falls back to group options, with id 0
        // unless an id extra was sent.
        int layer = 49;
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getLongExtra("KEY_CHAT_ID", 0);
            layer = intent.getIntExtra("KEY_TYPE", 49);
        }

        ChatOptionSource holder = null;
        // Any other type leaves holder null, and it is still passed to the view together with the
        // raw type.
        switch (layer) {
            case (49):
                // Group and clan ids are narrowed to int, so ids beyond the int range wrap;
                // discussion ids stay long.
                GroupInfo infoHolder = new GroupInfo((int) id);
                holder = new GroupChatOptionSource(infoHolder);
                break;
            case (50):
                DiscussionInfo infoHolder2 = new DiscussionInfo(id);
                holder = new DiscussionChatOptionSource(infoHolder2);
                break;
            case (51):
                ClanInfo infoHolder3 = new ClanInfo((int) id);
                holder = new ClanChatOptionSource(infoHolder3);
                break;
        }

        ChatOptionView contentView = new ChatOptionView(this, holder, layer);
        setContentView(contentView);
    }
}
