/*
 * Tracks whether the game panel is open over an attached page view, and sends the page's play
 * events to the game service. The panel flag survives recreation only when saveState() and
 * restoreState() are called with the activity's bundles. isPanelShown() also needs attach() to
 * have supplied a container. reportPlayEvent() posts a form on a background thread and only logs
 * failures, so the caller gets no result.
 */
package com.ixtefen.gxx.game.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.network.HttpClient;
import com.logging.core.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The game side of a web page: the game panel over the page, and the play events the page
 * reports, which go to the game service.
 */
public class WebGameHelper {
    static final String PLAY_EVENT_URL = "https://gameapp.apphost.example/api/game/play_event";
    private View container;
    /**
     * Cleared by dismissPanel, written to the saved state and read back from it.
     */
    private boolean panelShown;

    public WebGameHelper(Activity activity) {
    }

    public void attach(View container) {
        this.container = container;
    }

    /** No game of these pages holds the back key. */
    public boolean isBlockingBack() {
        return false;
    }

    /** The panel shows over the attached page while it is open. */
    public boolean isPanelShown() {
        return panelShown && container != null;
    }

    public void dismissPanel(boolean animated) {
        panelShown = false;
    }

    public void saveState(Bundle outState) {
        outState.putBoolean("game_panel_shown", panelShown);
    }

    public void restoreState(Bundle state) {
        // A bundle without the key restores false, getBoolean's default.
        panelShown = state.getBoolean("game_panel_shown");
    }

    public void reportPlayEvent(final String gameId, final long sessionId, final int type, final long duration, final String events) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Every value is sent as a string; a null events string is sent as an empty field.
                FormBody form = new FormBody.Builder().add("game_id", gameId).add("session_id", String.valueOf(sessionId))
                        .add("type", String.valueOf(type)).add("duration", String.valueOf(duration)).add("events", events == null ? "" : events)
                        .build();
                try {
                    // The response is only closed; its status and body are not used.
                    HttpClient.getInstance().newCall(new Request.Builder().url(PLAY_EVENT_URL).post(form).build()).execute().close();
                } catch (IOException e) {
                    // Failures are logged and the event is not sent again.
                    Logger.error(e);
                }
            }
        });
    }
}
