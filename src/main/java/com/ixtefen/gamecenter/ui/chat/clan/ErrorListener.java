/*
 * A ChatRefusalHandler fixed to the event name on_clan_kicked; it takes no view of its own.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.ui.chat.ChatRefusalHandler;

/**
 * A refused clan message means the user is out of the clan: "on_clan_kicked".
 */
final class ErrorListener extends ChatRefusalHandler {
    ErrorListener() {
        super("on_clan_kicked");
    }
}
