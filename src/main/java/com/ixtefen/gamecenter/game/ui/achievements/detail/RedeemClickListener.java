/*
 * Redeems a reached achievement when its row's button is tapped. The achievement comes from the
 * row's tag, and a form request carries the session key and the achievement's id. On an answer,
 * the changed achievement is stored and the whole list redraws. The redeem button stays disabled
 * from sending until either callback runs, so one tap sends at most one request at a time.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.FormRequest;

/**
 * "Redeem" of a reached achievement: the achievement server gives its reward; the row then shows
 * it redeemed.
 */
final class RedeemClickListener implements View.OnClickListener {
    static final String URL = "https://api.gamecenter.example/achievements/redeem";
    private final DetailAdapter$Holder holder;
    private final DetailAdapter adapter;
    private final View row;

    RedeemClickListener(DetailAdapter$Holder holder, DetailAdapter adapter, View row) {
        this.holder = holder;
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // A row without an achievement in its tag, or one not yet reached, does nothing and sends
        // no request.
        final Achievement achievement = (Achievement) row.getTag();
        if (achievement == null || !achievement.isAchieved()) {
            return;
        }
        // Disabled before sending so further taps cannot start a second request; both callbacks
        // enable it again.
        holder.redeemView.setEnabled(false);
        new FormRequest(URL).put("session_key", AppState.getInstance().getSessionKey())
                .put("id", String.valueOf(achievement.getId())).send(new BannerDataListener<JsonObject>() {
                    @Override
                    public void setData(JsonObject answer) {
                        holder.redeemView.setEnabled(true);
                        // The status is set on the same object the row's tag holds and then saved,
                        // so the database and the redrawn list agree.
                        achievement.setStatus(2);
                        GameDatabaseHelper.getInstance().getAchievementDao().createOrUpdate(achievement);
                        adapter.notifyDataSetChanged();
                        ErrorReporter.getInstance().show(GameStringIds.com_ixtefen_gamecenter_label_redeemed);
                    }

                    @Override
                    public void onError(ErrorEvent error) {
                        holder.redeemView.setEnabled(true);
                        ErrorReporter.getInstance().showError(GameStringIds.com_ixtefen_gamecenter_network_error);
                    }
                });
    }
}
