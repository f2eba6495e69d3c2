/*
 * Holds the sender identity shared by the message-building tasks; subclasses copy these four final
 * values into every chat data object they build in buildMessage.
 */
package com.ixtefen.gxx.chat.send;

import com.ixtefen.gxx.base.task.BaseTask;
import com.ixtefen.gxx.chat.data.GameChatUIData;

public abstract class BaseSendMessage<T extends GameChatUIData> extends BaseTask<T> {

    protected final long senderId;
    protected final String senderName;
    protected final String senderAvatar;
    protected final String senderAvatarKey;

    public BaseSendMessage(long senderId, String senderName, String senderAvatar, String senderAvatarKey) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.senderAvatarKey = senderAvatarKey;
    }
}
