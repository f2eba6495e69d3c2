/*
 * Turns the outcome of a session-key lookup into actions on the fragment's web view: loading shows
 * the spinner, and success loads the returned address.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.buddies.SessionKeyCallback;

/** The tab's address, with the user's session where the app's pages need it: loaded in the web view. */
final class UrlLoadCallback implements SessionKeyCallback {
    private final GGGameWebViewFragment fragment;

    UrlLoadCallback(GGGameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {
        fragment.showLoading(true);
    }

    @Override
    public void onSuccess(String url) {
        if (fragment.webView != null) {
            fragment.webView.loadUrl(url);
        }
    }

    @Override
    public void onError() {
        // On failure webUrl is used when it is non-null and non-empty, else url; going through
        // onSuccess keeps its null web view check.
        String url = fragment.webUrl != null && fragment.webUrl.length() > 0 ? fragment.webUrl : fragment.url;
        onSuccess(url);
    }
}
