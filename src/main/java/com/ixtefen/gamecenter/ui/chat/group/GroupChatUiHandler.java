/*
 * Gives the shared chat refusal handling the event name used for group chats; ChatRefusalHandler
 * does the rest.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatRefusalHandler;

/**
 * A refused group message means the user is out of the group: "on_group_kicked_or_disbanded".
 */
final class GroupChatUiHandler extends ChatRefusalHandler {
    GroupChatUiHandler() {
        super("on_group_kicked_or_disbanded");
    }
}
