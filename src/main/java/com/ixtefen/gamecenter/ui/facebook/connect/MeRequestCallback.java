/*
 * Receives the Graph API "me" reply. When it carries a non-empty name, the name is put in the text
 * view and stored on the GameSession; a null object or a missing or empty name changes nothing.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.ixtefen.gamecenter.game.GameSession;

import org.json.JSONObject;

/**
 * The Facebook account's name from the Graph API: shown, and kept for when the token runs out.
 */
public class MeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    private final TextView nameView;

    /**
     * Package constructor that takes the name view from the connection view.
     */
    MeRequestCallback(FacebookGasConnectionView view) {
        this(view.facebookNameText);
    }

    public MeRequestCallback(TextView nameView) {
        this.nameView = nameView;
    }

    @Override
    public void onCompleted(JSONObject me, GraphResponse response) {
        // optString returns an empty string for a missing key, so the length check covers a reply
        // without a name.
        if (me != null && me.optString("name").length() > 0) {
            nameView.setText(me.optString("name"));
            GameSession.getInstance().setFacebookName(me.optString("name"));
        }
    }
}
