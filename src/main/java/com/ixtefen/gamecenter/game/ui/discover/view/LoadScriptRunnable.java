/*
 * Runs a script in DiscoverWebView's web view when posted; it does nothing once that view holds no
 * web view.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

/** Runs a script in the page, on the main thread. */
final class LoadScriptRunnable implements Runnable {
    private final DiscoverWebView view;
    private final String script;

    LoadScriptRunnable(DiscoverWebView view, String script) {
        this.view = view;
        this.script = script;
    }

    @Override
    public void run() {
        if (view.webView != null) {
            // loadUrl runs the script only when it is a javascript: address.
            view.webView.loadUrl(script);
        }
    }
}
