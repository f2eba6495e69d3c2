/*
 * Receives the outcome of SessionKeyManager.requestSessionKey, which calls one of these methods
 * per request.
 */
package com.ixtefen.gamecenter.buddies;

/**
 * Gets the URL to load once SessionKeyManager has put the user's session into it.
 */
public interface SessionKeyCallback {
    /** The rewrite has to wait (shown as loading). */
    void onLoading();

    void onSuccess(String url);

    /** The URL can't carry a session (nobody is signed in); the original URL is to be loaded. */
    void onError();
}
