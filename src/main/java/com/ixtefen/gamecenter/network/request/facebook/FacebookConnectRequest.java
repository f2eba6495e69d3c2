/*
 * connect and disconnect each build one FBConnect or FBDisconnect message with subCommand 0 and
 * hand it to TcpRequest's send, so both return at once without awaiting the server.
 */
package com.ixtefen.gamecenter.network.request.facebook;

import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.facebook.C2S.FBConnect$Builder;
import com.ixtefen.gamecenter.protocol.facebook.C2S.FBDisconnect$Builder;

/**
 * Links a Facebook account (by its token) to the signed-in user, or unlinks it. The server's
 * answers come to the game session, which posts "fb_connect" (with the status below), "fb_info"
 * and "fb_disconnect".
 */
public class FacebookConnectRequest extends TcpRequest {
    public static final int CONNECTED = 0;
    /** The Facebook account is linked to another account of the app. */
    public static final int ALREADY_CONNECTED = 2;

    public FacebookConnectRequest() {
        // The result is unused; creating the instance here makes sure GameSession exists before
        // any answer comes back.
        GameSession.getInstance();
    }

    /** disconnect unlinks the Facebook account first; replace moves it from another account. */
    public void connect(String token, boolean disconnect, boolean replace) {
        // The booleans travel as 1 or 0; for example, connect(token, false, true) sends disconnect
        // 0 and replace 1.
        send(new FBConnect$Builder().accessToken(token).disconnect(disconnect ? 1 : 0).replace(replace ? 1 : 0).subCommand(0).build());
    }

    public void disconnect() {
        send(new FBDisconnect$Builder().subCommand(0).build());
    }
}
