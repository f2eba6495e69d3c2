/*
 * Builds the JSON error text handed back to a page, with its code and message as string fields.
 */
package com.ixtefen.gamecenter.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answers the app gives a page's requests.
 */
public final class ResultJsonUtil {
    private ResultJsonUtil() {
    }

    /** {"error": code, "message": message}. */
    public static String buildError(String code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", code);
            // A null message becomes an empty string because JSONObject drops a key put with null,
            // so the message key stays present.
            error.put("message", message == null ? "" : message);
        } catch (JSONException e) {
            // both values are strings
        }
        return error.toString();
    }
}
