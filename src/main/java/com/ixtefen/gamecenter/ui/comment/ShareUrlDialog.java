/*
 * Offers share targets in a list dialog and acts on the choice. show builds the list with or
 * without the chat entry, depending on whether a "share" activity is registered. onSelection looks
 * the registration up again to map the tapped position back to a target, so both calls must see
 * the same registry state.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * Shares a page's URL: to a chat of the app (the "share" screen, for the app id the page belongs
 * to) or through another app.
 */
public class ShareUrlDialog implements MaterialDialog.ListCallback {
    private final Context context;
    private final String url;
    private final int appId;

    public ShareUrlDialog(Context context, String url, int appId) {
        this.context = context;
        this.url = url;
        this.appId = appId;
    }

    /** Sharing to a chat is offered while the app has its share screen. */
    public void show() {
        String apps = context.getString(R.string.com_ixtefen_gamecenter_label_share_to_apps);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The chat entry comes first when present, so the list is either chat then apps, or apps
        // alone.
        if (AppRegistry.getActivityClass("share") != null) {
            builder.items(context.getString(R.string.com_ixtefen_gamecenter_label_share_to_chat), apps);
        } else {
            builder.items(apps);
        }
        builder.itemsCallback(this).show();
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        Class<?> chatShare = AppRegistry.getActivityClass("share");
        if (chatShare == null) {
            // Without the chat entry the apps item sits at 0; the shift moves it to 1, so tapping
            // position 0 opens the chooser.
            position++;
        }
        if (position == 0) {
            // chatShare is non-null here, because position 0 survives only when the share screen
            // is registered.
            Intent intent = new Intent(context, chatShare);
            intent.putExtra("extra_data_type", 3);
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_app_id", appId);
            intent.putExtra("extra_is_from_external", false);
            context.startActivity(intent);
        } else if (position == 1) {
            // Shares the URL as plain text through the system chooser, which gets no title.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(share, null));
        }
    }
}
