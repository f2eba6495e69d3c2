/*
 * Retries after a network error: it hides the tip, shows loading, checks the network, and
 * refreshes only if the check left the tip hidden.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.view.View;

/**
 * The network error's retry: the page loads again (or shows the error again while offline).
 */
final class RetryClickListener implements View.OnClickListener {
    private final VetvBaseView view;

    RetryClickListener(VetvBaseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hiding the tip first lets the visibility test below tell whether checkNetwork showed it
        // again.
        view.tipLayout.setVisibility(View.GONE);
        view.showLoading();
        view.checkNetwork();
        if (view.tipLayout.getVisibility() != View.VISIBLE) {
            view.onRefresh();
        }
    }
}
