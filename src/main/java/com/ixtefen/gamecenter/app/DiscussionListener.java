/*
 * ChatListener with notification type 2; the parent does the mute check and shows the
 * notification.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;

/** Tells the user of a discussion chat message with a notification of type 2. */
class DiscussionListener extends ChatListener {
    DiscussionListener(Context context) {
        super(context, 2);
    }
}
