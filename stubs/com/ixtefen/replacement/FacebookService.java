package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebook;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebookResponse$Builder;
import com.ixtefen.gamecenter.protocol.facebook.C2S.FBConnect;
import com.ixtefen.gamecenter.protocol.facebook.C2S.FBDisconnect;
import com.ixtefen.gamecenter.protocol.facebook.S2C.FBConnectResponse$Builder;
import com.ixtefen.gamecenter.protocol.facebook.S2C.FBInfoResponse$Builder;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the replacement server: Facebook. It stands for Facebook's own check of a login too: the
 * Facebook users it knows by their tokens (addFacebookUser). FBConnect links a Facebook account to
 * the signed-in user (answered, once linked, with FBInfoResponse, then FBConnectResponse: 0, 1 for
 * an unknown token, 2 when linked to another user without replace); FBDisconnect unlinks it
 * (FBInfoResponse with status 0; refused while the user has no password); AuthLoginByFacebook signs
 * in the account that the token's Facebook user is linked to (AuthLoginByFacebookResponse). Over
 * HTTP: the games connected through Facebook (/game/connect/facebook/list/get and /create, the user
 * known by the session key in the Cookie) and binding a Facebook login to an account
 * (/facebook/bind: the account linked to it, made now, without password, when there is none; or an
 * existing one with its password).
 */
final class FacebookService {
    static final long APP_ID = 1000000001L;
    static final int CONNECTED = 0;
    static final int UNKNOWN_TOKEN = 1;
    static final int ALREADY_CONNECTED = 2;

    private final ReplacementServer server;
    private final AccountService accounts;
    private final Map<String, String[]> users = new HashMap<String, String[]>();
    private final Map<String, Long> links = new HashMap<String, Long>();
    private final Map<Long, String> games = new LinkedHashMap<Long, String>();
    private final Map<String, Long> connectedGames = new HashMap<String, Long>();

    FacebookService(AccountService accounts) {
        this.accounts = accounts;
        this.server = accounts.server;
        registerTcp();
        registerHttp();
    }

    synchronized void addFacebookUser(String token, String facebookId, String name) {
        users.put(token, new String[] {facebookId, name});
    }

    synchronized void link(String facebookId, long userId) {
        links.put(facebookId, userId);
    }

    synchronized String facebookIdOf(long userId) {
        for (Map.Entry<String, Long> link : links.entrySet()) {
            if (link.getValue() == userId) {
                return link.getKey();
            }
        }
        return null;
    }

    private String nameOf(String facebookId) {
        for (String[] user : users.values()) {
            if (user[0].equals(facebookId)) {
                return user[1];
            }
        }
        return "";
    }

    synchronized void addGame(long appId, String title) {
        games.put(appId, title);
    }

    synchronized boolean isConnected(long userId, long appId) {
        return connectedGames.containsKey(userId + ":" + appId);
    }

    private void registerTcp() {
        server.onTcp(AuthLoginByFacebook.class, new ReplacementServer.TcpHandler<AuthLoginByFacebook>() {
            @Override
            public void handle(ReplacementServer.Session session, AuthLoginByFacebook message) throws IOException {
                ReplacementServer.Account account;
                synchronized (FacebookService.this) {
                    String[] user = users.get(message.fbToken);
                    Long linked = user == null ? null : links.get(user[0]);
                    account = linked == null ? null : server.findAccount(linked);
                }
                if (account == null) {
                    LoginService.error(session, LoginRequest.ERROR_NO_ACCOUNT);
                    return;
                }
                session.send(new AuthLoginByFacebookResponse$Builder().userid(account.userId).session_key(LoginService.open(session, account))
                        .timestamp(System.currentTimeMillis() / 1000).password_status(accounts.hasPassword(account) ? 0 : 1).build());
            }
        });
        server.onTcp(FBConnect.class, new ReplacementServer.TcpHandler<FBConnect>() {
            @Override
            public void handle(ReplacementServer.Session session, FBConnect message) throws IOException {
                if (session.account == null) {
                    return;
                }
                long userId = session.account.userId;
                String[] user;
                int status;
                synchronized (FacebookService.this) {
                    user = users.get(message.accessToken);
                    Long other = user == null ? null : links.get(user[0]);
                    if (user == null) {
                        status = UNKNOWN_TOKEN;
                    } else if (other != null && other != userId && !Integer.valueOf(1).equals(message.replace)) {
                        status = ALREADY_CONNECTED;
                    } else {
                        links.values().remove(userId);
                        links.put(user[0], userId);
                        status = CONNECTED;
                    }
                }
                // the linked account first: the app asks for the games connected through it on the status
                if (status == CONNECTED) {
                    session.send(info(userId, user[0], message.accessToken));
                }
                session.send(new FBConnectResponse$Builder().status(status).build());
            }
        });
        server.onTcp(FBDisconnect.class, new ReplacementServer.TcpHandler<FBDisconnect>() {
            @Override
            public void handle(ReplacementServer.Session session, FBDisconnect message) throws IOException {
                if (session.account == null) {
                    return;
                }
                if (!accounts.hasPassword(session.account)) {
                    LoginService.error(session, AccountService.ERROR_NOT_ALLOWED);
                    return;
                }
                synchronized (FacebookService.this) {
                    links.values().remove(session.account.userId);
                }
                session.send(new FBInfoResponse$Builder().userId((int) session.account.userId).status(0).build());
            }
        });
    }

    private static com.ixtefen.wire.Message info(long userId, String facebookId, String token) {
        Character[] chars = new Character[token.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = token.charAt(i);
        }
        return new FBInfoResponse$Builder().appId(BigInteger.valueOf(APP_ID)).FbId(new BigInteger(facebookId))
                .expiry(System.currentTimeMillis() / 1000 + 60 * 24 * 3600).status(1).userId((int) userId).token(chars).build();
    }

    /** The signed-in user of an HTTP request, by the session key of its Cookie. */
    private ReplacementServer.Account user(ReplacementServer.HttpRequest request) {
        String cookie = request.headers.get("cookie");
        return cookie == null ? null : server.accountOfSessionKey(cookie.replace("session_key=", "").trim());
    }

    private void registerHttp() {
        server.onHttp("/game/connect/facebook/list/get", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = user(request);
                if (account == null) {
                    return ReplacementServer.HttpResponse.status(403, "not signed in");
                }
                JsonArray list = new JsonArray();
                synchronized (FacebookService.this) {
                    String facebookId = facebookIdOf(account.userId);
                    for (Map.Entry<Long, String> game : facebookId == null ? new HashMap<Long, String>().entrySet() : games.entrySet()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("app_id", game.getKey());
                        row.addProperty("title", game.getValue());
                        Long time = connectedGames.get(account.userId + ":" + game.getKey());
                        row.addProperty("status", time == null ? 1 : 3);
                        row.addProperty("create_time", time == null ? 0 : time);
                        row.addProperty("fb_uid", Long.parseLong(facebookId));
                        row.addProperty("fb_nickname", nameOf(facebookId));
                        list.add(row);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("games", list);
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/game/connect/facebook/create", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                ReplacementServer.Account account = user(request);
                long appId = Long.parseLong(AccountService.params(request).get("app_id"));
                int result = 1;
                synchronized (FacebookService.this) {
                    if (account != null && facebookIdOf(account.userId) != null && games.containsKey(appId)) {
                        connectedGames.put(account.userId + ":" + appId, System.currentTimeMillis() / 1000);
                        result = 0;
                    }
                }
                return ReplacementServer.HttpResponse.json("{\"result\":" + result + "}");
            }
        });
        server.onHttp("/facebook/bind", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                return ReplacementServer.HttpResponse.json(bind(AccountService.params(request)).toString());
            }
        });
    }

    private JsonObject bind(Map<String, String> form) {
        JsonObject body = new JsonObject();
        ReplacementServer.Account account;
        synchronized (FacebookService.this) {
            String[] user = users.get(form.get("access_token"));
            if (user == null) {
                body.addProperty("error", UNKNOWN_TOKEN);
                return body;
            }
            if (form.containsKey("username")) {
                account = server.findAccount(form.get("username"));
                if (account == null || account.password == null || !account.password.equals(form.get("password"))) {
                    body.addProperty("error", AccountService.ERROR_NOT_ALLOWED);
                    return body;
                }
                links.put(user[0], account.userId);
            } else {
                Long linked = links.get(user[0]);
                account = linked == null ? null : server.findAccount(linked);
                if (account == null) {
                    account = accounts.addUnnamedAccount("fb_" + user[0]);
                    links.put(user[0], account.userId);
                }
            }
        }
        body.addProperty("uid", account.userId);
        body.addProperty("account", account.name);
        body.addProperty("password_status", accounts.hasPassword(account) ? 0 : 1);
        body.addProperty("username_status", accounts.mayChooseName(account.userId) ? 1 : 0);
        return body;
    }
}
