/*
 * ChatListener with notification type 4; the mute check and the message text come from the parent.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;

/** Tells the user of a clan chat message with a notification of type 4. */
class ClanListener extends ChatListener {
    ClanListener(Context context) {
        super(context, 4);
    }
}
