/*
 * Receives page messages on any thread, moves them to the main thread and routes each by its event
 * name through an ordered if-chain. The order is listener hooks, then open_url into the in-app
 * browser, then screenshot and forum events onto the event bus, and anything left to the
 * listener's onEvent. setListener and setNavConfig change the routing for later messages. A
 * message is dropped when its JSON or its event name is missing.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.NavConfig;
import com.logging.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the page's messages into app events. A message is JSON: {"event": name, "params": {...}}.
 * The comment bar and share events go to the listener; the screenshot events go on the event bus
 * ("screenshot_share" with the text to share, "prepare_screen_shot" with the params, whose
 * "callback_id" names the page's callback). The forum page's requests go on the event bus under
 * their own names, with their params. A page of a game's portal opens pages in the in-app browser
 * in the game's colours ("open_url"); other events go to the listener's onEvent.
 */
public class WebEventHub {
    /**
     * These events go onto the bus under their own name with the whole params object; membership
     * is an exact, case-sensitive match.
     */
    private static final java.util.List<String> FORUM_EVENTS = java.util.Arrays.asList("view_profile", "forum_create_post",
            "forum_create_clan", "recent_game_list", "forum_upload_image", "select_contact");
    private final Context context;
    private final Handler handler;
    private WebEventAdapter listener = new WebEventAdapter();
    private NavConfig navConfig;

    public WebEventHub(Context context) {
        this.context = context;
        // Bound to the main looper of the given context, so every posted dispatch and every
        // listener call runs on the main thread.
        handler = new Handler(context.getMainLooper());
    }

    /** The colours that pages opened from the page ("open_url" {url}) get in the in-app browser. */
    public void setNavConfig(NavConfig navConfig) {
        this.navConfig = navConfig;
    }

    public void setListener(WebEventAdapter listener) {
        // A null listener is replaced by the no-op adapter, which keeps dispatch free of null
        // checks and sends unknown events to the debug log.
        this.listener = listener == null ? new WebEventAdapter() : listener;
    }

    /** Takes a page message from any thread; it is handled on the main thread. */
    public final void post(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(message);
            }
        });
    }

    final void dispatch(String message) {
        String event;
        JSONObject params;
        try {
            JSONObject json = new JSONObject(message);
            event = json.getString("event");
            // optJSONObject gives null when params is absent or not an object, e.g.
            // {"event":"hide_comment_bar"}; the empty object put in its place makes optString
            // return "" and optInt 0 below.
            params = json.optJSONObject("params");
        } catch (JSONException e) {
            Logger.error("bad page message: %s", message);
            return;
        }
        if (params == null) {
            params = new JSONObject();
        }
        if ("show_comment_bar".equals(event)) {
            listener.onShowCommentBar(params.optString("url"), params.optString("title"));
        } else if ("hide_comment_bar".equals(event)) {
            listener.onHideCommentBar();
        } else if ("enter_comment_list".equals(event)) {
            listener.onEnterCommentList(params.optString("url"));
        } else if ("share_url".equals(event)) {
            // The page's numeric "flag" is passed as the dialog's appId; a missing flag gives 0.
            listener.onShowShareUrlDialog(params.optString("url"), params.optInt("flag"));
        } else if ("open_url".equals(event) && navConfig != null) {
            openUrl(params.optString("url"));
        } else if ("screenshot_share".equals(event)) {
            EventBus.getInstance().post("screenshot_share", params.optString("text"));
        } else if ("prepare_screen_shot".equals(event)) {
            EventBus.getInstance().post("prepare_screen_shot", params);
        } else if (FORUM_EVENTS.contains(event)) {
            EventBus.getInstance().post(event, params);
        } else if (!listener.onEvent(event, params)) {
            Logger.debug("page event not handled: %s", event);
        }
    }

    private void openUrl(String url) {
        try {
            // A null or unparsable colour string makes Color.parseColor throw, and the catch then
            // opens the page through the plain open without colours.
            GGRemoteWebActivity.openWithColors(context, url, Color.parseColor(navConfig.colorPrimary), Color.parseColor(navConfig.colorSecondary));
        } catch (RuntimeException e) {
            GGRemoteWebActivity.open(context, url, "");
        }
    }
}
