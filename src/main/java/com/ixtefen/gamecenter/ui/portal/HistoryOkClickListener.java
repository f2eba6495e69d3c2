package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** Closes the prizes' history. */
final class HistoryOkClickListener implements View.OnClickListener {
    private final GGGameMagicSpinFragment fragment;

    HistoryOkClickListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.historyDialog.dismiss();
    }
}
