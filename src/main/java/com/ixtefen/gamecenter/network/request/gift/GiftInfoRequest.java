/*
 * send posts the session key and the current notify setting, as 1 or 0, to the region's lucky draw
 * notify address with this object as listener. A successful answer is ignored. On failure the
 * setting is marked dirty in GameSession, and the error is shown only when showError was true for
 * that send.
 */
package com.ixtefen.gamecenter.network.request.gift;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.model.GiftManager;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.FormRequest;

/**
 * Tells the lucky draw server whether to remind the user when the next spin is allowed (the
 * user's reminder setting); a failure is shown only when asked for.
 */
public class GiftInfoRequest implements BannerDataListener<JsonObject> {
    /**
     * Set on each send, so a reused instance reports according to its latest call.
     */
    private boolean showError;

    public void send(boolean showError) {
        this.showError = showError;
        new FormRequest("http://luckydraw2.gamehub." + GiftManager.region() + ".apphost.example/service/luckydraw/notify/")
                .put("session_key", GameSession.getInstance().getSessionKey())
                .put("notify", GameSession.getInstance().isNotifyEnabled() ? "1" : "0").send(this);
    }

    @Override
    public void setData(JsonObject answer) {
    }

    @Override
    public void onError(ErrorEvent error) {
        // Marked on every failure, whether or not the error is shown.
        GameSession.getInstance().setNotifySettingDirty(true);
        if (showError) {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
        }
    }
}
