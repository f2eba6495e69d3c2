/*
 * ChatListener with notification type 3; everything else is inherited.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;

/** Tells the user of a group chat message with a notification of type 3. */
class GroupListener extends ChatListener {
    GroupListener(Context context) {
        super(context, 3);
    }
}
