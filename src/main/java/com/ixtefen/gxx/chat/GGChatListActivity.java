/*
 * Shows the chat list by inflating its container layout and putting a ChatListFragment into
 * layout_container with replace, so the container holds only that fragment.
 */
package com.ixtefen.gxx.chat;

import android.os.Bundle;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseActivity;
import com.ixtefen.gxx.home.chat.ChatListFragment;

public class GGChatListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ixtefen_gamecenter_activity_chat_list);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, ChatListFragment.builder().a())
                .commit();
    }
}
