/*
 * SaveScreenshotTask variant built from the page's JSON parameters, taking the share text from the
 * "text" field.
 */
package com.ixtefen.gamecenter.ui.base;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * SaveScreenshotTask for a page that waits for the result; the text is its "text" parameter.
 */
final class SaveCallbackScreenshotTask extends SaveScreenshotTask {
    SaveCallbackScreenshotTask(GGRemoteWebActivity activity, JSONObject params, Bitmap bitmap) {
        // optString gives an empty string when "text" is missing.
        super(activity, params.optString("text"), bitmap);
    }
}
