/*
 * Opens a tapped link of chat text in another app. A phone number becomes a tel: URI for the
 * dialer; anything else becomes a URI to view.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.logging.core.Logger;

/**
 * A link in chat text: a URL opens in the browser (http:// added when it has no scheme), a phone
 * number in the dialer.
 */
public class BTLinkSpan extends ClickableSpan {
    private final Context context;
    private final LinkType type;
    private final String link;

    public BTLinkSpan(Context context, LinkType type, String link) {
        this.context = context;
        this.type = type;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = type == LinkType.PHONE_NUMBER ? Uri.parse("tel:" + link)
                : Uri.parse(link.contains("://") ? link : "http://" + link);
        Intent intent = new Intent(type == LinkType.PHONE_NUMBER ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri);
        // The context may not be an activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the URI, so the tap is logged and does nothing else.
            Logger.log(e);
        }
    }
}
