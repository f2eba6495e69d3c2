/*
 * Sends JSON requests to the live server for the live screens. post() builds an OkHttp POST to URL
 * plus the path, with the user id and session key from AppState as headers and the body serialised
 * by Gson. It runs the call on BackgroundExecutor and parses the answer into the given
 * BaseResponse subclass. Every failure goes to the activity's error methods from the worker
 * thread; only a parsed success reaches the callback, posted to the UI thread. The three nested
 * response classes each wrap the server's "reply" object.
 */
package com.ixtefen.gxx.game.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.gson.glive.chat.MessageNotify;
import com.ixtefen.gxx.protocol.gson.glive.stream.ChannelDetailInfo;
import com.ixtefen.gxx.protocol.gson.glive.stream.response.BaseResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The live server's JSON calls: a request object is POSTed to a path, in the background, as the
 * signed-in user; a successful answer reaches the callback on the main thread, a failed one is
 * shown by the screen.
 */
final class LiveApi {
    /**
     * The path given to post() is appended as is, so it is written without a leading slash:
     * "channel/info" gives .../glive/channel/info.
     */
    static final String URL = "https://live.gamecenter.example/glive/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single Gson serves both directions; Gson instances can be used from several threads at
     * once, so concurrent posts share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Called only for a successful response, always on the main thread, and only while the
     * activity is not finishing.
     */
    interface Callback<T> {
        void onResult(T response);
    }

    /** channel/info: the channel's details. */
    static final class ChannelInfoResponse extends BaseResponse {
        @SerializedName("reply")
        ChannelDetailInfo reply;
    }

    /** chat: what the chat server says back (the welcome, or the message as it was posted). */
    static final class ChatResponse extends BaseResponse {
        @SerializedName("reply")
        MessageNotify reply;
    }

    /** stickers: the stickers that chat messages can carry. */
    static final class StickerResponse extends BaseResponse {
        @SerializedName("reply")
        Stickers reply;

        static final class Stickers {
            @SerializedName("stickers")
            List<String> stickers;
        }
    }

    private LiveApi() {
    }

    /**
     * The whole exchange runs on a worker thread. The error text is read up front so every failure
     * path shows the same message, and showErrorCode, showResponseError and showError are all
     * called on that worker thread, not the UI thread.
     */
    static <T extends BaseResponse> void post(final GGLiveBaseActivity activity, final String path, final Object body,
            final Class<T> type, final Callback<T> callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String failed = activity.getString(R.string.com_ixtefen_gamecenter_live_request_failed);
                Request request = new Request.Builder().url(URL + path)
                        .header("X-User-Id", String.valueOf(AppState.getInstance().getUserId()))
                        .header("X-Session-Key", AppState.getInstance().getSessionKey())
                        .post(RequestBody.create(JSON, GSON.toJson(body))).build();
                try {
                    Response response = HttpClient.getInstance().newCall(request).execute();
                    try {
                        // An HTTP error status (e.g. 500) is shown with its code, and the body is
                        // never parsed.
                        if (!response.isSuccessful()) {
                            activity.showErrorCode(response.code(), failed);
                            return;
                        }
                        // Gson returns null for an empty body; both that case and a reply whose
                        // isSuccess() is false go to showResponseError, which can therefore
                        // receive null.
                        final T result = GSON.fromJson(response.body().string(), type);
                        if (result == null || !result.isSuccess()) {
                            activity.showResponseError(result, failed);
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request can outlive the screen; a result that arrives after
                                // finish() is dropped.
                                if (!activity.isFinishing()) {
                                    callback.onResult(result);
                                }
                            }
                        });
                    } finally {
                        // Closing here releases the connection on every path, including the early
                        // returns above.
                        response.close();
                    }
                } catch (IOException | JsonParseException e) {
                    // Reached on a network failure or on a body Gson can't parse into the type;
                    // the callback never runs.
                    activity.showError(failed);
                }
            }
        });
    }
}
