/*
 * Serves single chat messages to other components through content URIs. buildUri encodes a session
 * type, session id, message id and optional item key as path segments. query matches the URI and
 * parses those segments back from the end of the path. It then loads the message from the Realm
 * store, converts it to a chat UI data object and returns a one-row cursor holding its chat type
 * and parcel bytes. A URI that doesn't match, or a message that can't be found or converted,
 * yields an empty cursor.
 */
package com.ixtefen.gxx.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gxx.base.BaseContentProvider;
import com.ixtefen.gxx.chat.data.ChatUIData;
import com.ixtefen.gxx.chat.data.ImageChatUIData;
import com.ixtefen.gxx.chat.data.RichChatUIData;
import com.ixtefen.gxx.chat.data.TextChatUIData;
import com.ixtefen.gxx.commons.util.ParcelUtils;
import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.database.model.ClanMessageModel;
import com.ixtefen.gxx.database.model.DiscussionMessageModel;
import com.ixtefen.gxx.database.model.MessageModel;
import com.ixtefen.gxx.database.model.UserMessageModel;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;

import io.realm.Realm;

import java.util.List;

public class ChatProvider extends BaseContentProvider {

    /**
     * Formatted with the app's package name; buildUri and initMatcher both format it from
     * getPackageName, and URIs match only when the two agree.
     */
    private static final String MATCHER_AUTHORITY = "%s.chat.ChatProvider";
    private static final String PATH_MESSAGE = "msg";
    /**
     * Match codes returned by uriMatcher: SIMPLE_MESSAGE for a path without an item key,
     * ADVANCED_MESSAGE for one with it.
     */
    private static final int SIMPLE_MESSAGE = 0x1;
    private static final int ADVANCED_MESSAGE = 0x2;

    /**
     * Column names of the returned cursor; COLUMNS fixes their order, which the add calls in
     * appendMessageRow follow: type first, bytes second.
     */
    private static final String COL_CHAT_TYPE = "COL_CHAT_TYPE";
    private static final String COL_CHAT_BYTES = "COL_CHAT_BYTES";

    private static final String[] COLUMNS = new String[]{
            COL_CHAT_TYPE,
            COL_CHAT_BYTES
    };

    /**
     * Built lazily on the first query because the authority needs a Context; volatile so a matcher
     * built on one thread is seen fully by others.
     */
    private static volatile UriMatcher uriMatcher;

    public static Uri buildUri(Context context, int chatSessionType, long chatSessionId, long targetMessageId, String uniqueKey) {
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(String.format(MATCHER_AUTHORITY, context.getPackageName()))
                .path(PATH_MESSAGE)
                .appendPath(String.valueOf(chatSessionType))
                .appendPath(String.valueOf(chatSessionId))
                .appendPath(String.valueOf(targetMessageId));

        // The key becomes a fourth segment.
        if (!TextUtils.isEmpty(uniqueKey)) {
            uriBuilder.appendPath(uniqueKey);
        }

        return uriBuilder.build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super.query(uri, projection, selection, selectionArgs, sortOrder);

        // Must run before match below; it builds the shared matcher once, and does nothing while
        // getContext() is null.
        initMatcher();

        // At most one row is ever added, so the initial capacity is 1; an empty cursor, not null,
        // is returned when nothing matches or is found.
        MatrixCursor outCursor = new MatrixCursor(COLUMNS, 1);
        switch (uriMatcher.match(uri)) {
            case SIMPLE_MESSAGE: {
                List<String> pathSegments = uri.getPathSegments();
                // Segments are read from the end: for /msg/1/42/7 the list is [msg, 1, 42, 7], so
                // size-3 gives 1, size-2 gives 42 and size-1 gives 7. A digit string beyond int or
                // long range still throws NumberFormatException.
                int chatSessionType = Integer.parseInt(pathSegments.get(pathSegments.size() - 3));
                long chatSessionId = Long.parseLong(pathSegments.get(pathSegments.size() - 2));
                long targetMessageId = Long.parseLong(pathSegments.get(pathSegments.size() - 1));
                appendMessageRow(outCursor, chatSessionType, chatSessionId, targetMessageId, null);
                break;
            }
            case ADVANCED_MESSAGE:
                List<String> pathSegments = uri.getPathSegments();
                // With the key the list has one more element, e.g. [msg, 1, 42, 7, k], so each
                // numeric index moves back by one and the last segment is the key.
                int chatSessionType = Integer.parseInt(pathSegments.get(pathSegments.size() - 4));
                long chatSessionId = Long.parseLong(pathSegments.get(pathSegments.size() - 3));
                long targetMessageId = Long.parseLong(pathSegments.get(pathSegments.size() - 2));
                String uniqueKey = pathSegments.get(pathSegments.size() - 1);
                appendMessageRow(outCursor, chatSessionType, chatSessionId, targetMessageId, uniqueKey);
                break;
            default:
                break;
        }

        return outCursor;
    }

    private void initMatcher() {
        // Double-checked initialization: the unlocked test skips locking once the matcher exists,
        // and the second test inside the lock stops two threads from both building it.
        if (uriMatcher == null && getContext() != null) {
            synchronized (this) {
                if (uriMatcher == null) {
                    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                    String authority = String.format(MATCHER_AUTHORITY, getContext().getPackageName());
                    // '#' matches digits only: the type and the ids are numbers, the key may be any text.
                    uriMatcher.addURI(authority, PATH_MESSAGE + "/#/#/#", SIMPLE_MESSAGE);
                    uriMatcher.addURI(authority, PATH_MESSAGE + "/#/#/#/*", ADVANCED_MESSAGE);
                }
            }
        }
    }

    /**
     * Looks up the stored message, converts it, optionally narrows it to one nested item, and adds
     * a row only if a data object results; a missing message or an unsupported type leaves the
     * cursor empty.
     */
    private void appendMessageRow(MatrixCursor outCursor, int chatSessionType, long chatSessionId, long targetMessageId, String uniqueKey) {
        MessageModel dbMessage = findMessage(chatSessionType, chatSessionId, targetMessageId);
        ChatUIData chatData = toChatData(dbMessage);
        // a unique key selects one nested item of a rich message; without a match the whole message is returned
        if (chatData instanceof RichChatUIData && !TextUtils.isEmpty(uniqueKey)) {
            List<ChatUIData> nestedDataList = ((RichChatUIData) chatData).getItems();
            for (ChatUIData nestedData : nestedDataList) {
                // The first nested item whose key equals uniqueKey wins; items with a null key
                // never match because equals is called on uniqueKey.
                if (uniqueKey.equals(nestedData.uniqueKey)) {
                    chatData = nestedData;
                    break;
                }
            }
        }

        if (chatData != null) {
            outCursor.newRow()
                    .add(chatData.getChatType())
                    .add(ParcelUtils.marshall(chatData));
        }
    }

    /**
     * Picks the UI data class from the stored type string: only "text", "img" and "rich" are
     * handled, and null, empty or any other type gives null, which appendMessageRow treats as not
     * found.
     */
    private ChatUIData toChatData(MessageModel message) {
        if (message == null) {
            return null;
        }
        String type = message.getMsgType();
        if (TextUtils.isEmpty(type)) {
            return null;
        } else {
            switch (type) {
                case "text":
                    return TextChatUIData.from(appContext, message, null, null);
                case "img":
                    return ImageChatUIData.from(appContext, message, null, null);
                case "rich":
                    return RichChatUIData.from(appContext, message, null, null);
                default:
                    return null;
            }
        }
    }

    /**
     * Runs the lookup as a RealmTask on the app database and returns what the task returns: null
     * when the session type is unknown or no row matches.
     */
    private MessageModel findMessage(final int chatSessionType, final long chatSessionId, final long targetMessageId) {
        return appContext.database.open(1)
                .run(new RealmTask() {
                    @Override
                    public Object run(Realm db) {
                        return queryMessage(db);
                    }

                    public MessageModel queryMessage(Realm db) {
                        // fromValue gives null for a number that names no session type, so an
                        // unknown type returns before any query.
                        Constant.MessageSessionType sessionType = Constant.MessageSessionType.fromValue(chatSessionType);
                        if (sessionType == null) {
                            return null;
                        } else {
                            MessageModel result = null;
                            // Rows are matched on their hashId field, computed here from the
                            // message id together with the session type and session id, not on the
                            // raw message id.
                            int hashMessageId = MessageModel.HashUtil.hashId(targetMessageId, chatSessionType, chatSessionId);
                            // Each session kind keeps its messages in its own model class, so the
                            // session type selects the table; findFirst yields null when no row
                            // has the hash.
                            switch (sessionType) {
                                case MESSAGE_SESSION_USER:
                                    result = (MessageModel) db.where(UserMessageModel.class)
                                            .equalTo("hashId", hashMessageId)
                                            .findFirst();
                                    break;
                                case MESSAGE_SESSION_DISCUSSION:
                                    result = (MessageModel) db.where(DiscussionMessageModel.class)
                                            .equalTo("hashId", hashMessageId)
                                            .findFirst();
                                    break;
                                case MESSAGE_SESSION_CLAN:
                                    result = (MessageModel) db.where(ClanMessageModel.class)
                                            .equalTo("hashId", hashMessageId)
                                            .findFirst();
                                    break;
                                default:
                                    break;
                            }
                            return result;
                        }
                    }
                });
    }
}
