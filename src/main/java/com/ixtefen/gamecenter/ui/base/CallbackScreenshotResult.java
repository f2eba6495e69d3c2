/*
 * Continuation that shares the screenshot the same way as its parent class, then reports the
 * outcome to the web page under the callback id.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;

import org.json.JSONObject;

import bolts.Task;

/**
 * ShareScreenshotResult that also answers the page's callback: "success", or "error" with
 * "error_unknown".
 */
final class CallbackScreenshotResult extends ShareScreenshotResult {
    private final String callbackId;

    CallbackScreenshotResult(GGRemoteWebActivity activity, JSONObject params, String callbackId, Bitmap bitmap) {
        super(activity, bitmap);
        this.callbackId = callbackId;
    }

    @Override
    public Boolean then(Task<Intent> task) {
        boolean shared = super.then(task);
        // Success sends "success" with an empty error code. Failure sends "error" with
        // "error_unknown".
        GGRemoteWebActivity.deliverCallbackResponse(activity, callbackId, shared ? "success" : "error", shared ? "" : "error_unknown");
        return shared;
    }
}
