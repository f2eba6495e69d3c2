/*
 * Writes a TopUpTask's outcome into one TextView: the added amount on success, or an error
 * message.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameStringIds;

/** Shows a top-up's outcome: the shells added, the card refused, or no connection. */
final class TopUpResult implements BannerDataListener<JsonObject> {
    private final TextView resultText;

    TopUpResult(TextView resultText) {
        this.resultText = resultText;
    }

    @Override
    public void setData(JsonObject answer) {
        // The answer must hold "added"; its value fills the done message's placeholder.
        resultText.setText(resultText.getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_topup_done,
                answer.get("added").getAsLong()));
    }

    @Override
    public void onError(ErrorEvent error) {
        // Identity compare: only the TopUpTask.UNPAID instance gives the unpaid message, and any
        // other error, even a new ErrorEvent(1), reads as a network error.
        resultText.setText(error == TopUpTask.UNPAID ? GameStringIds.com_ixtefen_gamecenter_label_topup_unpaid
                : GameStringIds.com_ixtefen_gamecenter_network_error);
    }
}
