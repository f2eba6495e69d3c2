package com.ixtefen.replacement;

import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLogin;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse$Builder;
import com.ixtefen.gamecenter.protocol.AuthPreLogin;
import com.ixtefen.gamecenter.protocol.AuthPreLoginResponse$Builder;
import com.ixtefen.gamecenter.protocol.ErrorInfo$Builder;
import com.ixtefen.wire.ByteString;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the replacement server: sign-in. AuthPreLogin answers a fresh salt for a known account;
 * AuthLogin checks SHA-256(salt + password) (password_security 1) or the sign-in token that an
 * earlier sign-in handed out (password_security 2), then opens the session. A token handed out
 * before the account's password changed is refused as such (ERROR_PASSWORD_CHANGED); a sign-in
 * ends the account's session on another connection, which is told so (ERROR_DUPLICATE_LOGIN).
 */
final class LoginService {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();

    LoginService(ReplacementServer server) {
        server.onTcp(AuthPreLogin.class, new ReplacementServer.TcpHandler<AuthPreLogin>() {
            @Override
            public void handle(ReplacementServer.Session session, AuthPreLogin message) throws IOException {
                if (session.server().findAccount(message.account) == null) {
                    error(session, LoginRequest.ERROR_NO_ACCOUNT);
                    return;
                }
                String salt = Long.toHexString(RANDOM.nextLong());
                session.values.put("salt", salt);
                session.send(new AuthPreLoginResponse$Builder().verify_type(0L)
                        .timestamp(System.currentTimeMillis() / 1000).salt(salt).verify_code("").build());
            }
        });
        server.onTcp(AuthLogin.class, new ReplacementServer.TcpHandler<AuthLogin>() {
            @Override
            public void handle(ReplacementServer.Session session, AuthLogin message) throws IOException {
                ReplacementServer.Account account = session.server().findAccount(message.account);
                if (account == null) {
                    error(session, LoginRequest.ERROR_NO_ACCOUNT);
                } else if (!accepts(session, account, message)) {
                    error(session, revoked.contains(String.valueOf(message.password)) ? LoginRequest.ERROR_PASSWORD_CHANGED
                            : LoginRequest.ERROR_WRONG_PASSWORD);
                } else {
                    signIn(session, account);
                }
            }
        });
    }

    private boolean accepts(ReplacementServer.Session session, ReplacementServer.Account account, AuthLogin message) {
        byte[] sent = message.password == null ? new byte[0] : message.password.toByteArray();
        if (Integer.valueOf(2).equals(message.password_security)) {
            Long owner = tokens.get(ByteString.of(sent).toString());
            return owner != null && owner == account.userId;
        }
        Object salt = session.values.remove("salt");
        return salt != null && account.password != null && Arrays.equals(sent, LoginRequest.hash((String) salt, account.password));
    }

    private void signIn(ReplacementServer.Session session, ReplacementServer.Account account) throws IOException {
        Integer[] sessionKey = open(session, account);
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        ByteString authKey = ByteString.of(token);
        tokens.put(authKey.toString(), account.userId);
        session.send(new AuthLoginResponse$Builder().userid(account.userId).session_key(sessionKey)
                .timestamp(System.currentTimeMillis() / 1000).auth_key(authKey).build());
    }

    /** The account's password was changed: the sign-in tokens handed out before are refused. */
    void passwordChanged(long userId) {
        for (Map.Entry<String, Long> token : tokens.entrySet()) {
            if (token.getValue() == userId) {
                revoked.add(token.getKey());
                tokens.remove(token.getKey());
            }
        }
    }

    /** Signs the connection in as the account; returns the new session's key. */
    static Integer[] open(ReplacementServer.Session session, ReplacementServer.Account account) {
        session.account = account;
        ReplacementServer.Session older = session.server().sessionOf(account.userId);
        session.server().signedIn(session);
        if (older != null && older != session) {
            try {
                error(older, LoginRequest.ERROR_DUPLICATE_LOGIN);
            } catch (IOException gone) {
                // the older connection is closed already
            }
            older.close();
        }
        Integer[] sessionKey = new Integer[16];
        for (int i = 0; i < sessionKey.length; i++) {
            sessionKey[i] = RANDOM.nextInt(256);
        }
        ReplacementServer.keepSessionKey(session, sessionKey);
        return sessionKey;
    }

    static void error(ReplacementServer.Session session, int code) throws IOException {
        session.send(new ErrorInfo$Builder().error(code).build());
    }
}
