/*
 * Decides what a tap on the spin button does by checking, in order: a running spin, refresh mode
 * or no network, no chosen game, then whether a spin is allowed and the wheel is ready.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.text.TextUtils;
import android.view.View;

import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.gift.LuckyDrawRequest;
import com.ixtefen.gamecenter.util.EventTracker;

/**
 * The spin button: as a refresh button (it then has a text) it loads the wheels again; else, once
 * a game whose wheel may spin is chosen, the wheel turns and the spin goes to the server.
 */
final class SpinClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    SpinClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while spinning is set, so a second request is not sent during a spin.
        if (fragment.spinning) {
            return;
        }
        // When offline, a tap refreshes instead of spinning, even if the button shows no text.
        if (!TextUtils.isEmpty(fragment.spinButton.getText()) || !NetworkUtils.isConnected()) {
            GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
            fragment.refreshListener.onEvent(null);
            return;
        }
        if (fragment.selectedGame == null) {
            fragment.showGamePicker();
            return;
        }
        if (!fragment.canSpin() || !fragment.wheelView.isWheelReady()) {
            return;
        }
        EventTracker.track(fragment.getContext(), "games_lucky_draw_spin_" + fragment.selectedGameId, "tap");
        // The wheel starts turning before the request goes out. The answer reaches
        // jsonResponseListener and failures reach errorListener.
        fragment.wheelController.spin();
        new LuckyDrawRequest(fragment.selectedGameId, fragment.jsonResponseListener, fragment.errorListener).send();
    }
}
