package com.ixtefen.gamecenter.ui.chat.session;

import android.graphics.Bitmap;

import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.ui.chat.message.ContactItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;

import java.io.ByteArrayOutputStream;

/**
 * Sends what the user gives a chat (texts, stickers, pictures, forwarded and pasted items) as
 * messages of its session, through the chat kind's channel; the callbacks hear of refusals.
 */
public class ChatPresenter {
    private final ChatSession session;
    private final ChatCallbacks callbacks;
    private final ChatChannel channel;

    public ChatPresenter(ChatSession session, ChatCallbacks callbacks, ChatChannel channel) {
        this.session = session;
        this.callbacks = callbacks;
        this.channel = channel;
    }

    public void sendText(String text) {
        channel.send(session, text, null, callbacks);
    }

    /**
     * The wire message carries no reference to a forwarded or a parent message, so only the text
     * goes.
     */
    public void sendTextWithExtras(String text, String forwardId, String parentId) {
        sendText(text);
    }

    /** A sticker of the panel goes as its code, and becomes the latest of the recent ones. */
    public void sendEmoticon(StickerItem sticker) {
        StickerManager.getInstance().addRecent(sticker);
        sendText(StickerManager.getInstance().codeOf(sticker));
    }

    /** A pasted built-in sticker, named by its file. */
    public void sendSticker(PastedMessage item, String forwardId, String parentId) {
        StickerItem sticker = StickerManager.getInstance().findByFileName(item.stickerData);
        if (sticker != null) {
            sendEmoticon(sticker);
        }
    }

    public void sendPastedText(PastedMessage item, String forwardId, String parentId) {
        sendText(item.text);
    }

    /** A contact card goes as the contact's name. */
    public void sendContact(ContactItem item, String forwardId, String parentId) {
        sendText(item.getName());
    }

    public void sendForwardItem(ForwardPlainItem item) {
        sendText(item.getContent());
    }

    /** A stored picture; nothing when its file is gone. */
    public void sendMedia(ForwardMediaItem item) {
        byte[] picture = ChatChannel.readImage(item.getMedia().imageId);
        if (picture != null) {
            channel.send(session, null, picture, callbacks);
        }
    }

    public void sendAttachment(ForwardAttachmentItem item) {
        channel.send(session, null, item.getAttachment(), callbacks);
    }

    /** A picture taken or picked, as a JPEG. */
    public void sendImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 85, out);
        channel.send(session, null, out.toByteArray(), callbacks);
    }
}
