/*
 * Builds the local chat data for an outgoing text message: a fresh local id, the sender fields,
 * the text and title, and, when thumbnail bytes are given, the path of a compressed copy of them
 * in the image directory. The result is emitted at once through Observable.just.
 */
package com.ixtefen.gxx.chat.send;

import com.ixtefen.gxx.base.task.TaskEnvironment;
import com.ixtefen.gxx.chat.data.GameTextChatUIData;
import com.ixtefen.gxx.commons.config.FeatureFlags;
import com.ixtefen.gxx.commons.util.ImageUtils;

import rx.Observable;

public class SendTextMessage extends BaseSendMessage<GameTextChatUIData> {

    private final String text;
    private final String title;
    private final byte[] thumbnailBytes;

    public SendTextMessage(long senderId, String senderName, String senderAvatar, String senderAvatarKey, String text, String title, byte[] thumbnailBytes) {
        super(senderId, senderName, senderAvatar, senderAvatarKey);
        this.text = text;
        this.title = title;
        this.thumbnailBytes = thumbnailBytes;
    }

    @Override
    public Observable<GameTextChatUIData> buildMessage(final TaskEnvironment env) {
        final long serviceMsgId = FeatureFlags.nextLocalId();
        final GameTextChatUIData chatData = new GameTextChatUIData(serviceMsgId, senderId, senderName, senderAvatar, senderAvatarKey);
        chatData.text = text;
        ImageUtils.CompressResult thumbnail = loadThumbnail(env);
        // With no thumbnail bytes, or when compression returns null, the thumbnail path stays
        // null.
        chatData.thumbnail = thumbnail != null ? thumbnail.path : null;
        chatData.title = title;
        return Observable.just(chatData);
    }

    private ImageUtils.CompressResult loadThumbnail(TaskEnvironment env) {
        if (thumbnailBytes != null) {
            return ImageUtils.compress(thumbnailBytes, env.fileStore.getImageDir(), true, 160, true);
        } else {
            return null;
        }
    }
}
