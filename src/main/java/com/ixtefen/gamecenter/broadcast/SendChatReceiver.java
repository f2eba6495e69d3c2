/*
 * Sends a chat message with an image to a buddy on request from a "json" intent extra. It replies
 * with a callback-response broadcast tagged with the request's callback_id. onReceive parses the
 * request, rejects anyone who is not a buddy, and builds a ChatPresenter for the "chat.<uid>"
 * session. The image comes from a local screenshot if one is given, otherwise from image_url
 * through Picasso. The loaded image and text are handed to ScreenshotCallback or ImageTarget along
 * with this receiver. Every failure path sends an "error" status through sendCallback.
 * sendCallback reads the callbackId field, which onReceive must set first.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.settings.ChatSettings;
import com.ixtefen.gamecenter.ui.chat.buddy.BuddyChatCallbacks;
import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.util.ImageUtils;
import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendChatReceiver extends BroadcastReceiver {
    /**
     * Shared by onReceive and sendCallback. If parsing fails before callback_id is read, the reply
     * carries whatever value the field held before.
     */
    private String callbackId = "";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // A missing or malformed "json" extra makes the JSONObject constructor throw. The
            // catch below turns that into "error_unknown".
            String jsonString = intent.getStringExtra("json");
            // expected keys: friend_uid, callback_id, local_screenshot, image_url, text
            JSONObject jsonObject = new JSONObject(jsonString);

            // optLong returns 0 when friend_uid is absent, which fails the > 0 test and is
            // reported as "error_not_buddy".
            long friendUid = jsonObject.optLong("friend_uid");
            callbackId = jsonObject.optString("callback_id");
            if (friendUid > 0 && BuddyManager.getInstance().isBuddy(friendUid)) {
                // Chat sessions are keyed as "chat." plus the uid, so uid 42 uses "chat.42".
                ChatSession session = ChatSessionManager.getInstance().getSession("chat." + friendUid);
                final ChatPresenter presenter = new ChatPresenter(session, new BuddyChatCallbacks(), ChatSettings.getInstance());
                String localScreenshot = jsonObject.optString("local_screenshot");
                String imageUrl = jsonObject.optString("image_url");
                final String text = jsonObject.optString("text");
                // A local screenshot takes precedence over image_url. If neither is set, no
                // message is sent and the caller gets "error_unknown".
                if (!TextUtils.isEmpty(localScreenshot)) {
                    File file = new File(localScreenshot);
                    // A file inside the app's own data directory is refused with "error_unknown"
                    // and never loaded.
                    if (isInAppDataDir(context, file)) {
                        sendCallback(context, "error", "error_unknown");
                        return;
                    }
                    Uri imageUri = Uri.fromFile(file);
                    ImageUtils.loadFromUri(imageUri, false, new ScreenshotCallback(this,presenter, text, context));
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(context).load(imageUrl).into(new ImageTarget(this, presenter, text, context));
                } else {
                    sendCallback(context, "error", "error_unknown");
                }
            } else {
                sendCallback(context, "error", "error_not_buddy");
            }
        } catch (Exception ex) {
            Logger.error(ex);
            sendCallback(context, "error", "error_unknown");
        }
    }



    /**
     * Compares canonical paths, which resolve ".." and symbolic links before the test. With
     * dataDir "/data/data/app", the path "/data/data/app/../app/files/a" resolves inside it and
     * returns true. The appended separator stops a sibling such as "/data/data/appx" from matching
     * on prefix alone.
     */
    private static boolean isInAppDataDir(Context context, File file) throws IOException {
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * Builds the reply JSON with "status" and, only when errorType is non-empty, "error_type". A
     * JSONException is only logged, and the broadcast is still sent with whatever fields were
     * added.
     */
    final void sendCallback(Context context, String status, String errorType) {
        Intent intent = new Intent("com.ixtefen.gamecenter.webviewbridge.callback.response");
        intent.putExtra("callback_id", callbackId);

        JSONObject jsonCallback = new JSONObject();
        try {
            jsonCallback.put("status", status);
            if (!TextUtils.isEmpty(errorType)) {
                jsonCallback.put("error_type", errorType);
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        intent.putExtra("callback_data", jsonCallback.toString());
        context.sendBroadcast(intent);
    }

}
