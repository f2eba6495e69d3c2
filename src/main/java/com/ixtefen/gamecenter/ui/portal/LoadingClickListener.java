package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** A tap on a dismissable loading layer hides it. */
final class LoadingClickListener implements View.OnClickListener {
    private final GGGameBaseFragment fragment;

    LoadingClickListener(GGGameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissLoading();
    }
}
