/*
 * Tap listeners move rows between states: CHECKED and UNCHECKED swap, FAIL becomes CONNECTING.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

/** A game of the connect list: to connect (checked), left out, connected, connecting, failed, or none. */
enum ConnectState {
    CHECKED, UNCHECKED, CONNECTED, CONNECTING, FAIL, NULL
}
