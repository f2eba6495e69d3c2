/*
 * Sends the update's url to whatever app handles ACTION_VIEW for it; the url is parsed only when
 * the notice is tapped.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The "new update" notice opens the update's download address. */
final class UpdateClickListener implements View.OnClickListener {
    private final GPLoginActivity activity;
    private final String url;

    UpdateClickListener(GPLoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
