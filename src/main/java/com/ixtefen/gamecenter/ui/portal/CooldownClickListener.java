/*
 * Click handler for the wheel during cooldown: every tap shows the cooldown message through the
 * error reporter instead of spinning.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;

/** A tap on the wheel while it cools down: tells when it may spin again. */
final class CooldownClickListener implements View.OnClickListener {
    private final GGGameMagicSpinFragment fragment;

    CooldownClickListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is ignored; every tap shows the same message.
        ErrorReporter.getInstance().show(R.string.com_ixtefen_gamecenter_luckydraw_cooldown);
    }
}
