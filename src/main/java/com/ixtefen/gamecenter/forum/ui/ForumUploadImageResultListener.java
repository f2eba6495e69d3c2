/*
 * Forwards an upload outcome to the page as a DOM event and clears the fragment's selected items.
 */
package com.ixtefen.gamecenter.forum.ui;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * Hands the outcome of an image upload to the page, as its event "native.upload_image_result".
 */
final class ForumUploadImageResultListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumUploadImageResultListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The selection is cleared even when the web view is gone, so a finished upload always
        // empties it.
        fragment.selectedItems.clear();
        if (fragment.webView != null) {
            // data is inserted into the script in its string form, so it must already be a valid
            // JavaScript value such as a JSON object.
            fragment.webView.loadUrl("javascript:document.dispatchEvent(gc_createEvent('native.upload_image_result'," + data + "));");
        }
    }
}
