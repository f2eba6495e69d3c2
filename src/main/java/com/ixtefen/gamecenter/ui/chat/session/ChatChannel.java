/*
 * Base for each chat kind's wire and store handling. send shows the message in its session as
 * sending, parks it in the waiting map under a new sequence id, and sends it on a background
 * thread. confirmed, called by the subclass with the server's answer, takes the message out and
 * either marks it sent and stores it or marks it failed. It then tells the session manager and the
 * callbacks on the main thread. received stores an arrival and delivers it only if it was new, and
 * load reads stored rows back.
 */
package com.ixtefen.gamecenter.ui.chat.session;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.ImageDirectory;
import com.ixtefen.gamecenter.model.ChatRecord;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;
import com.logging.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One kind of chat (buddy, discussion, group or clan) on the wire and in the local store. A message
 * goes out as the kind's send message with a sequence id; the server's confirmation with that
 * sequence id gives it its id (status 0) or refuses it. Arrivals are kept in the kind's table and
 * handed to the session. The wire data is the message text in UTF-8, in which a NUL and the 32
 * characters after it stand for an emoticon; the attachment, when there is one, is a picture.
 */
public abstract class ChatChannel {
    static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * One counter serves all channels, so sequence ids come from a single series across kinds; the
     * first message gets 1.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1);
    private final String prefix;
    /**
     * send writes to this map on the caller's thread and confirmed empties it on whatever thread
     * calls it, hence a concurrent map. An entry leaves only through confirmed.
     */
    private final Map<Integer, Sent> waiting = new ConcurrentHashMap<Integer, Sent>();
    /**
     * Uses the main looper, so the session change and the failure callback run on the main thread
     * whichever thread confirmed runs on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A message on its way, until the server confirms it. */
    private static final class Sent {
        final ChatSession session;
        final SessionMessage message;
        final ChatCallbacks callbacks;
        /**
         * Holds the exact bytes that were sent, so a confirmed message is stored with them.
         */
        final byte[] data;

        Sent(ChatSession session, SessionMessage message, ChatCallbacks callbacks, byte[] data) {
            this.session = session;
            this.message = message;
            this.callbacks = callbacks;
            this.data = data;
        }
    }

    protected ChatChannel(String prefix) {
        this.prefix = prefix;
    }

    /** The first part of the kind's session keys ("chat", "discussion", "group", "clan"). */
    public final String getPrefix() {
        return prefix;
    }

    /** The message that carries the data to the target. */
    protected abstract Message buildSend(long targetId, int sequenceId, ByteString data, ByteString attachment);

    /** The name of the chat with the target. */
    protected abstract String titleOf(long targetId);

    /** A new row of the kind's table for a message of the target's chat. */
    protected abstract ChatRecord newRecord(long targetId);

    /** The stored messages of the target's chat, and the keeping of one. */
    protected abstract List<? extends ChatRecord> queryStored(BBDatabaseHelper helper, long targetId);

    protected abstract void store(BBDatabaseHelper helper, ChatRecord record);

    /** Sends the text and picture (either may be null) as a message of the session. */
    final void send(ChatSession session, String text, byte[] picture, ChatCallbacks callbacks) {
        // Null text sends empty data. The picture is saved first; if saving fails, the local
        // message shows as text while the picture still goes on the wire.
        byte[] data = text == null ? new byte[0] : text.getBytes(UTF_8);
        String imageId = picture == null ? null : saveImage(picture);
        // The message id stays 0 until the server confirms it; the sender is the current user id
        // from AppState.
        SessionMessage message = toMessage(0, AppState.getInstance().getUserId(), data, imageId);
        message.setStatus(SessionMessage.STATUS_SENDING, 0);
        session.addMessage(message);
        final int sequenceId = SEQUENCE.getAndIncrement();
        // Registered before the send is queued, so a confirmation that comes back quickly still
        // finds its message.
        waiting.put(sequenceId, new Sent(session, message, callbacks, data));
        final Message wire = buildSend(session.getTargetId(), sequenceId, ByteString.of(data),
                picture == null ? null : ByteString.of(picture));
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkState.getInstance().send(wire)) {
                    // A send that does not go out counts as a refusal with status -1, and that
                    // status reaches onSendFailed.
                    confirmed(sequenceId, -1, null);
                }
            }
        });
    }

    /** The server's answer to the message sent with the sequence id. */
    protected final void confirmed(Integer sequenceId, Integer status, BigInteger messageId) {
        // Null or unknown sequence ids are ignored, and removing the entry turns a repeated
        // confirmation into a no-op.
        final Sent sent = sequenceId == null ? null : waiting.remove(sequenceId);
        if (sent == null) {
            return;
        }
        final int result = status == null ? 0 : status;
        // Success needs status 0 and an id; a missing status counts as 0. Status 0 without an id
        // marks the message failed, but no callback runs because the result is 0. Status 3 fails
        // and passes 3 to onSendFailed.
        if (result == 0 && messageId != null) {
            sent.message.setStatus(SessionMessage.STATUS_SENT, messageId.longValue());
            // If the message was already stored under this id through received, keep finds it and
            // stores nothing more.
            keep(sent.session.getTargetId(), sent.message, sent.data);
            ChatSessionManager.getInstance().recent(sent.session.getSessionKey());
        } else {
            sent.message.setStatus(SessionMessage.STATUS_FAILED, 0);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatSessionManager.getInstance().changed(sent.session);
                if (result != 0 && sent.callbacks != null) {
                    sent.callbacks.onSendFailed(sent.session, result);
                }
            }
        });
    }

    /** A message that arrived for the target's chat (from the server, now or held while away). */
    protected final void received(long targetId, long fromId, BigInteger messageId, ByteString data, ByteString attachment) {
        received(targetId, fromId, messageId, data, attachment, null);
    }

    /** The same, with the time (seconds) the server gives a message it held; null for now. */
    final void received(long targetId, long fromId, BigInteger messageId, ByteString data, ByteString attachment, Long time) {
        // Arrivals without a message id are dropped, since that id is what detects duplicates.
        if (messageId == null) {
            return;
        }
        byte[] text = data == null ? new byte[0] : data.toByteArray();
        // An empty attachment counts as no picture.
        String imageId = attachment == null || attachment.size() == 0 ? null : saveImage(attachment.toByteArray());
        SessionMessage message = toMessage(messageId.longValue(), fromId, text, imageId);
        if (time != null) {
            // The server gives seconds and the message holds milliseconds, so 90 becomes 90000.
            message.setTime(time * 1000);
        }
        // Only newly stored messages are delivered, so a message the server sends again does not
        // appear twice. The key is prefix, dot, target id, as in "group.42".
        if (keep(targetId, message, text)) {
            ChatSessionManager.getInstance().deliver(prefix + "." + targetId, message);
        }
    }

    /** Keeps the message in the table; false when it is there already (or no account is open). */
    private boolean keep(long targetId, SessionMessage message, byte[] data) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // With no open helper, the result is the same as a duplicate: nothing is stored or
        // delivered.
        if (helper == null) {
            return false;
        }
        // Scans every stored row of the target's chat for the id, so the cost grows with the
        // chat's history.
        for (ChatRecord stored : queryStored(helper, targetId)) {
            if (stored.messageId == message.getMsgId()) {
                return false;
            }
        }
        ChatRecord record = newRecord(targetId);
        record.messageId = message.getMsgId();
        record.fromId = message.getSenderId();
        record.data = data;
        // Only "img" messages keep an image id, which is their content; text messages keep just
        // the data.
        record.imageId = "img".equals(message.getType()) ? message.getContent() : null;
        record.time = message.getTime();
        store(helper, record);
        return true;
    }

    /** The stored messages of the target's chat, oldest first. */
    final List<SessionMessage> load(long targetId) {
        List<SessionMessage> messages = new ArrayList<SessionMessage>();
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper != null) {
            // Sorts a copy, so the list queryStored returned keeps its order. Rows are ordered by
            // message id, ascending.
            List<ChatRecord> records = new ArrayList<ChatRecord>(queryStored(helper, targetId));
            Collections.sort(records, new Comparator<ChatRecord>() {
                @Override
                public int compare(ChatRecord a, ChatRecord b) {
                    return Long.compare(a.messageId, b.messageId);
                }
            });
            for (ChatRecord record : records) {
                SessionMessage message = toMessage(record.messageId, record.fromId, record.data, record.imageId);
                message.setTime(record.time);
                messages.add(message);
            }
        }
        return messages;
    }

    private static SessionMessage toMessage(long msgId, long fromId, byte[] data, String imageId) {
        // A picture message carries its image id as content. Otherwise the data is decoded as
        // UTF-8 text, and null data gives an empty string.
        if (imageId != null) {
            return new SessionMessage(msgId, "img", imageId, fromId);
        }
        return new SessionMessage(msgId, "text", new String(data == null ? new byte[0] : data, UTF_8), fromId);
    }

    /** Stores a picture under the hex MD5 of its bytes, its file id. */
    static String saveImage(byte[] picture) {
        try {
            StringBuilder id = new StringBuilder();
            // The 16 digest bytes become 32 lowercase hex digits, two per byte; byte 10 gives
            // "0a". The same picture always maps to the same file, which is written over.
            for (byte b : MessageDigest.getInstance("MD5").digest(picture)) {
                id.append(String.format("%02x", b));
            }
            ImageDirectory.prepare();
            FileOutputStream out = new FileOutputStream(StorageManager.getInstance().getImagePath(id.toString()));
            try {
                out.write(picture);
            } finally {
                out.close();
            }
            return id.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.log(e);
            return null;
        }
    }

    /** The bytes of a stored picture, or null when it is not there. */
    static byte[] readImage(String imageId) {
        File file = new File(StorageManager.getInstance().getImagePath(imageId));
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                // Reads the whole file at once into an array sized by the file's length.
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                return bytes;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.log(e);
            return null;
        }
    }
}
