/*
 * Opens the button's url in whichever activity handles viewing it, such as a browser or a store.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The install button of a game whose address is no package (a store page): opens the address. */
final class StartDownloadListener implements View.OnClickListener {
    private final DownloadButton button;

    StartDownloadListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.url));
        // The button's context need not be an activity, and starting an activity from a context
        // that is not an activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        button.getContext().startActivity(intent);
    }
}
