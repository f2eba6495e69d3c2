/*
 * Holds the target URL from construction and opens it on every click; the clicked view plays no
 * part.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

/**
 * Opens the page the thread's comments belong to in the in-app browser.
 */
final class SeeOriginalClickListener implements View.OnClickListener {
    private final GGCommentActivity activity;
    private final String url;

    SeeOriginalClickListener(GGCommentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        GGRemoteWebActivity.open(activity, url, "");
    }
}
