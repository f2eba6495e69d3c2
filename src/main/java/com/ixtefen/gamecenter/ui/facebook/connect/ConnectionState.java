/*
 * The three display modes of the Facebook connection view, one for each action the user can take.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

/**
 * What the connection view shows: an account to connect, one to connect again (its token ran
 * out), or the connected pair (which can be disconnected).
 */
public enum ConnectionState {
    CONNECT,
    RECONNECT,
    DISCONNECT
}
