package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.gift.LuckyDrawRequest;
import com.ixtefen.gamecenter.util.EventTracker;

/**
 * The spin button: without wheels (or offline) they are loaded again; else, once the game's wheel
 * may spin, the wheel turns and the spin goes to the server.
 */
final class SpinClickListener implements View.OnClickListener {
    private final GGGameMagicSpinFragment fragment;

    SpinClickListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.spinInProgress) {
            return;
        }
        if (!NetworkUtils.isConnected() || !fragment.giftManager.hasGiftInfo()) {
            fragment.spareListener.onEvent(null);
            return;
        }
        if (fragment.giftSetting == null) {
            fragment.showInvalidGameDialog();
            return;
        }
        if (!fragment.canSpin() || !fragment.isWheelReady()) {
            return;
        }
        EventTracker.track(fragment.getContext(), "games_magic_spin_" + fragment.gameId, "tap");
        fragment.spinWheel();
        new LuckyDrawRequest(fragment.gameId, fragment.connectResponseListener, fragment.connectErrorListener).send();
    }
}
