/*
 * Every registered callback receives every answer, so an implementation tells its own requests
 * apart by requestCode.
 */
package com.ixtefen.vetvchannel.request;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Told of the answers to the VeTV requests, each with the code the request was made with.
 */
public interface ApiCallback {
    void onJsonResponse(JSONObject response, int requestCode);

    void onTokenResponse(String response, int requestCode);

    void onRequestError(VolleyError error, int requestCode);
}
