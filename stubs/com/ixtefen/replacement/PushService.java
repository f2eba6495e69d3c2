package com.ixtefen.replacement;

import com.ixtefen.gamecenter.protocol.push.SetNotifyToken;
import com.ixtefen.gamecenter.protocol.user.C2S.GameAuth;
import com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo$Builder;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The push service's registrations (SetNotifyToken: the devices whose push tokens reach a user)
 * and the game sign-in grants (GameAuth → GameAuthInfo: a one-time code and the user's open id for
 * that game, given to a signed-in user for a game id).
 */
public final class PushService {
    private static final Map<ReplacementServer, PushService> SERVICES = new WeakHashMap<ReplacementServer, PushService>();

    /** A push token as the app registered it. */
    public static final class Registration {
        public final String token;
        public final String deviceId;
        public final String language;
        public final long serviceType;

        Registration(String token, String deviceId, String language, long serviceType) {
            this.token = token;
            this.deviceId = deviceId;
            this.language = language;
            this.serviceType = serviceType;
        }
    }

    private final Map<Long, List<Registration>> registrations = new HashMap<Long, List<Registration>>();
    /** The codes granted, each with the user and game it signs in. */
    private final Map<String, long[]> grants = new HashMap<String, long[]>();

    PushService(ReplacementServer server) {
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
        server.onTcp(SetNotifyToken.class, new ReplacementServer.TcpHandler<SetNotifyToken>() {
            @Override
            public void handle(ReplacementServer.Session session, SetNotifyToken message) {
                if (session.account == null || message.token == null) {
                    return;
                }
                String token = new String(message.token.toByteArray(), Charset.forName("UTF-8"));
                register(session.account.userId, new Registration(token, message.deviceId, message.language,
                        message.serviceType == null ? 0 : message.serviceType));
            }
        });
        server.onTcp(GameAuth.class, new ReplacementServer.TcpHandler<GameAuth>() {
            @Override
            public void handle(ReplacementServer.Session session, GameAuth message) throws IOException {
                GameAuthInfo$Builder answer = new GameAuthInfo$Builder().redirectUrl(message.redirectUrl);
                if (session.account == null) {
                    answer.error("not_signed_in");
                } else if (message.appId == null || message.appId.signum() <= 0) {
                    answer.error("invalid_app_id");
                } else {
                    List<String> scopes = new ArrayList<String>();
                    if (message.scope != null && message.scope.length() > 0) {
                        scopes.add(message.scope);
                    }
                    answer.code(grant(session.account.userId, message.appId.longValue()))
                            .openId(openId(session.account.userId, message.appId)).grantedScopes(scopes);
                }
                session.send(answer.build());
            }
        });
    }

    /** The push part of a running server, for tests. */
    public static PushService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    private synchronized void register(long userId, Registration registration) {
        List<Registration> list = registrations.get(userId);
        if (list == null) {
            list = new ArrayList<Registration>();
            registrations.put(userId, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).serviceType == registration.serviceType && registration.deviceId != null
                    && registration.deviceId.equals(list.get(i).deviceId)) {
                list.remove(i);
            }
        }
        list.add(registration);
    }

    /** The push tokens registered for a user (one per device and push service), oldest first. */
    public synchronized List<Registration> registrationsOf(long userId) {
        List<Registration> list = registrations.get(userId);
        return list == null ? new ArrayList<Registration>() : new ArrayList<Registration>(list);
    }

    private synchronized String grant(long userId, long appId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        grants.put(code, new long[] {userId, appId});
        return code;
    }

    /** The user and game of a granted code ({userId, appId}), or null. */
    public synchronized long[] grantOf(String code) {
        return grants.get(code);
    }

    /** A user's id as one game sees it: the same for each sign-in of that game, another for each game. */
    static String openId(long userId, BigInteger appId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((userId + ":" + appId).getBytes(Charset.forName("UTF-8")));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
