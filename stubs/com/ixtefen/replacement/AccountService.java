package com.ixtefen.replacement;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.protocol.ErrorInfo$Builder;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyBlock;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyRemove;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyUnblock;
import com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyBlockResponse$Builder;
import com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyRemoveResponse$Builder;
import com.ixtefen.gamecenter.protocol.user.C2S.ChangeUserOption;
import com.ixtefen.gamecenter.protocol.user.C2S.SetPassword;
import com.ixtefen.gamecenter.protocol.user.C2S.SetSignature;
import com.ixtefen.gamecenter.protocol.user.C2S.UserChangeName;
import com.ixtefen.gamecenter.protocol.user.S2C.GetAccountStatus$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.GetSignature$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.SignatureInfo;
import com.ixtefen.gamecenter.protocol.user.S2C.GetUserOption$Builder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: the account of a signed-in user. An account made without a
 * password (through Facebook) may set one once (SetPassword), and an account that has not chosen its
 * user name yet may choose it once (UserChangeName); both follow the written rules, and the answer
 * is the account's status (GetAccountStatus) or ErrorInfo. Also the user's options
 * (ChangeUserOption, answered with GetUserOption), blocked users (BuddyBlock/BuddyUnblock, answered
 * with BuddyBlockResponse; blocking ends a buddy relation), buddy removal, the profile's signature
 * (SetSignature, answered with GetSignature), whether an e-mail address,
 * user name or phone number is free (HTTP /api/account/check), the feedback sent (HTTP /feedback),
 * signing up (SignUpService) and Facebook (FacebookService).
 */
public final class AccountService {
    public static final int ERROR_NOT_ALLOWED = 1;
    public static final int ERROR_INVALID = 2;
    public static final int ERROR_TAKEN = 3;
    static final String USERNAME_PATTERN = "^[0-9][0-9a-z_.\\-]*[a-z][0-9a-z_.\\-]*[0-9]$|^[a-z][0-9a-z_.\\-]*[0-9a-z]$|^[0-9a-z][0-9a-z_.\\-]*[a-z]$";
    private static final Map<ReplacementServer, AccountService> SERVICES = new WeakHashMap<ReplacementServer, AccountService>();

    final ReplacementServer server;
    private final Set<Long> renamable = new HashSet<Long>();
    private final Map<Long, Map<String, Integer>> options = new HashMap<Long, Map<String, Integer>>();
    private final Map<Long, Set<Long>> blocked = new HashMap<Long, Set<Long>>();
    private final Map<Long, List<String>> feedback = new LinkedHashMap<Long, List<String>>();
    final Map<String, Long> emails = new HashMap<String, Long>();
    final Map<String, Long> mobiles = new HashMap<String, Long>();
    private final SignUpService signUp;
    private final FacebookService facebook;

    AccountService(ReplacementServer server) {
        this.server = server;
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
        registerAccount();
        registerOptions();
        registerProfile();
        registerHttp();
        signUp = new SignUpService(this);
        facebook = new FacebookService(this);
    }

    /** The account part of a running server, for tests. */
    public static AccountService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    /** A new account with no password that may still choose its user name. */
    public synchronized ReplacementServer.Account addUnnamedAccount(String name) {
        ReplacementServer.Account account = server.addAccount(name, null);
        renamable.add(account.userId);
        return account;
    }

    /** The one-time code the server sent to a phone number (calling code and number). */
    public String codeSentTo(String number) {
        return signUp.codeSentTo(number);
    }

    public String captchaText(String key) {
        return signUp.captchaText(key);
    }

    /** A Facebook user whose login token the server accepts (it stands for Facebook's check). */
    public void addFacebookUser(String token, String facebookId, String name) {
        facebook.addFacebookUser(token, facebookId, name);
    }

    /** Links a Facebook user to an account, as a Facebook sign-in that made the account does. */
    public void linkFacebook(String facebookId, long userId) {
        facebook.link(facebookId, userId);
    }

    public String facebookIdOf(long userId) {
        return facebook.facebookIdOf(userId);
    }

    /** A game that connects through Facebook. */
    public void addFacebookGame(long appId, String title) {
        facebook.addGame(appId, title);
    }

    public boolean isGameConnected(long userId, long appId) {
        return facebook.isConnected(userId, appId);
    }

    synchronized boolean hasPassword(ReplacementServer.Account account) {
        return account.password != null || signUp.passwordHashes.containsKey(account.userId);
    }

    synchronized boolean mayChooseName(long userId) {
        return renamable.contains(userId);
    }

    /** The request's query and form values. */
    static Map<String, String> params(ReplacementServer.HttpRequest request) throws IOException {
        Map<String, String> values = new HashMap<String, String>(request.query);
        ReplacementServer.HttpRequest.parseForm(request.bodyText(), values);
        return values;
    }

    public synchronized Set<Long> blockedBy(long userId) {
        return new LinkedHashSet<Long>(blockedOf(userId));
    }

    public synchronized Integer option(long userId, String name) {
        return optionsOf(userId).get(name);
    }

    public synchronized List<String> feedbackOf(long userId) {
        List<String> sent = feedback.get(userId);
        return sent == null ? new ArrayList<String>() : new ArrayList<String>(sent);
    }

    static boolean validPassword(String password, String name) {
        int length = password == null ? 0 : password.length();
        if (length < 8 || length > 16 || password.equals(name)) {
            return false;
        }
        int kinds = (password.matches(".*[A-Z].*") ? 1 : 0) + (password.matches(".*[a-z].*") ? 1 : 0)
                + (password.matches(".*\\d.*") ? 1 : 0) + (password.matches("[A-Za-z0-9]*") ? 0 : 1);
        return kinds >= 2;
    }

    static boolean validUsername(String name) {
        return name != null && name.length() >= 6 && name.length() <= 15 && name.toLowerCase().matches(USERNAME_PATTERN);
    }

    /** Whether an e-mail address, user name or phone number is still free. */
    synchronized boolean isFree(String field, String value) {
        if ("email".equals(field)) {
            return !emails.containsKey(value.toLowerCase());
        }
        if ("username".equals(field)) {
            return server.findAccount(value) == null;
        }
        return !mobiles.containsKey(value);
    }

    private void registerAccount() {
        server.onTcp(SetPassword.class, new ReplacementServer.TcpHandler<SetPassword>() {
            @Override
            public void handle(ReplacementServer.Session session, SetPassword message) throws IOException {
                ReplacementServer.Account account = session.account;
                synchronized (AccountService.this) {
                    if (account == null || hasPassword(account)) {
                        LoginService.error(session, ERROR_NOT_ALLOWED);
                        return;
                    }
                    if (!validPassword(message.password, account.name)) {
                        LoginService.error(session, ERROR_INVALID);
                        return;
                    }
                    account.password = message.password;
                }
                sendStatus(session);
            }
        });
        server.onTcp(UserChangeName.class, new ReplacementServer.TcpHandler<UserChangeName>() {
            @Override
            public void handle(ReplacementServer.Session session, UserChangeName message) throws IOException {
                ReplacementServer.Account account = session.account;
                synchronized (AccountService.this) {
                    if (account == null || !renamable.contains(account.userId)) {
                        LoginService.error(session, ERROR_NOT_ALLOWED);
                        return;
                    }
                    if (!validUsername(message.newNickName)) {
                        LoginService.error(session, ERROR_INVALID);
                        return;
                    }
                    if (!isFree("username", message.newNickName)) {
                        LoginService.error(session, ERROR_TAKEN);
                        return;
                    }
                    server.rename(account, message.newNickName);
                    renamable.remove(account.userId);
                }
                sendStatus(session);
            }
        });
    }

    private void registerProfile() {
        server.onTcp(SetSignature.class, new ReplacementServer.TcpHandler<SetSignature>() {
            @Override
            public void handle(ReplacementServer.Session session, SetSignature message) throws IOException {
                if (session.account == null) {
                    return;
                }
                String signature = message.newSignature == null ? "" : message.newSignature.trim();
                session.account.signature = signature;
                session.send(new GetSignature$Builder().packetVersion(0).signature(new SignatureInfo.Builder()
                        .userId((int) session.account.userId).signature(signature).build()).version(1L).build());
            }
        });
    }

    /** The account's status: 1 while it may still choose its user name, 1 while it has no password. */
    void sendStatus(ReplacementServer.Session session) throws IOException {
        int username;
        int password;
        synchronized (this) {
            username = renamable.contains(session.account.userId) ? 1 : 0;
            password = session.account.password == null ? 1 : 0;
        }
        session.send(new GetAccountStatus$Builder().change_username_quota(username).change_password_quota(password).build());
    }

    private void registerOptions() {
        server.onTcp(ChangeUserOption.class, new ReplacementServer.TcpHandler<ChangeUserOption>() {
            @Override
            public void handle(ReplacementServer.Session session, ChangeUserOption message) throws IOException {
                if (session.account == null) {
                    return;
                }
                long userId = session.account.userId;
                Map<String, Integer> stored;
                synchronized (AccountService.this) {
                    stored = optionsOf(userId);
                    keep(stored, "tempBuddyBlockLevel", message.tempBuddyBlockLevel);
                    keep(stored, "blockBuddyRequest", message.blockBuddyRequest);
                    keep(stored, "muteGroupNotification", message.muteGroupNotification);
                    keep(stored, "smartMode", message.smartMode);
                    keep(stored, "luckyDrawNotification", message.luckyDrawNotification);
                    keep(stored, "notificationPreview", message.notificationPreview);
                    stored = new HashMap<String, Integer>(stored);
                }
                session.send(new GetUserOption$Builder().userId((int) userId).tempBuddyBlockLevel(stored.get("tempBuddyBlockLevel"))
                        .blockBuddyRequest(stored.get("blockBuddyRequest")).muteGroupNotification(stored.get("muteGroupNotification"))
                        .smartMode(stored.get("smartMode")).luckyDrawNotification(stored.get("luckyDrawNotification"))
                        .notificationPreview(stored.get("notificationPreview")).build());
            }
        });
        server.onTcp(BuddyBlock.class, new ReplacementServer.TcpHandler<BuddyBlock>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyBlock message) throws IOException {
                if (session.account == null || message.buddyId == null) {
                    return;
                }
                synchronized (AccountService.this) {
                    blockedOf(session.account.userId).add(message.buddyId.longValue());
                }
                ContactsService.of(server).removeBuddies(session.account.userId, message.buddyId);
                session.send(new BuddyBlockResponse$Builder().buddyId(message.buddyId).blocked(1).build());
            }
        });
        server.onTcp(BuddyUnblock.class, new ReplacementServer.TcpHandler<BuddyUnblock>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyUnblock message) throws IOException {
                if (session.account == null || message.buddyId == null) {
                    return;
                }
                synchronized (AccountService.this) {
                    blockedOf(session.account.userId).remove(message.buddyId.longValue());
                }
                session.send(new BuddyBlockResponse$Builder().buddyId(message.buddyId).blocked(0).build());
            }
        });
        server.onTcp(BuddyRemove.class, new ReplacementServer.TcpHandler<BuddyRemove>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyRemove message) throws IOException {
                if (session.account == null || message.buddyId == null) {
                    return;
                }
                ContactsService.of(server).removeBuddies(session.account.userId, message.buddyId);
                session.send(new BuddyRemoveResponse$Builder().buddyId(message.buddyId).build());
            }
        });
    }

    private void registerHttp() {
        server.onHttp("/api/account/check", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                Map<String, String> form = params(request);
                String value = form.get("value");
                JsonObject body = new JsonObject();
                body.addProperty("available", value != null && isFree(form.get("field"), value));
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/feedback", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                Map<String, String> form = params(request);
                String content = form.get("content");
                if (!"POST".equals(request.method) || content == null || content.trim().length() == 0) {
                    return ReplacementServer.HttpResponse.status(400, "no feedback");
                }
                long userId = Long.parseLong(form.get("uid"));
                synchronized (AccountService.this) {
                    List<String> sent = feedback.get(userId);
                    if (sent == null) {
                        sent = new ArrayList<String>();
                        feedback.put(userId, sent);
                    }
                    sent.add(content);
                }
                return ReplacementServer.HttpResponse.json("{\"result\":\"ok\"}");
            }
        });
    }

    private static void keep(Map<String, Integer> stored, String name, Integer value) {
        if (value != null) {
            stored.put(name, value);
        }
    }

    private Map<String, Integer> optionsOf(long userId) {
        Map<String, Integer> stored = options.get(userId);
        if (stored == null) {
            stored = new HashMap<String, Integer>();
            options.put(userId, stored);
        }
        return stored;
    }

    private Set<Long> blockedOf(long userId) {
        Set<Long> set = blocked.get(userId);
        if (set == null) {
            set = new LinkedHashSet<Long>();
            blocked.put(userId, set);
        }
        return set;
    }
}
