/*
 * Callback that AuthCheckManager calls on the main thread with each sign-in answer, whether
 * success or error.
 */
package com.ixtefen.gameauth;

import com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo;

/** Hears the server's answer to a game's sign-in request (an error in info.error). */
interface CheckListener {
    void onChecked(GameAuthInfo info);
}
