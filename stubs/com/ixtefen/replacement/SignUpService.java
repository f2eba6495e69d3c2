package com.ixtefen.replacement;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.ErrorInfo$Builder;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobileLogin;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobilePreLogin;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobilePreRegister;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegister;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegisterVerify;
import com.ixtefen.gamecenter.protocol.signup.S2C.MobileLogin$Builder;
import com.ixtefen.gamecenter.protocol.signup.S2C.MobilePreLogin$Builder;
import com.ixtefen.gamecenter.protocol.signup.S2C.MobileRegister$Builder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the replacement server: signing up. The e-mail form goes over HTTP (/api/account/captcha
 * gives a captcha, /otp sends a one-time code to the phone once the captcha is answered, /register
 * makes the account from the form and the code; /ui/register is the web sign-up's page). The phone sign-up goes over TCP: MobilePreRegister
 * sends a code (answered with MobilePreLogin), MobileRegisterVerify checks it (ErrorInfo 0, else
 * 5), MobileRegister makes the account named by its number, keeps its password hash and opens its
 * session. A phone account signs in again with MobilePreLogin and MobileLogin. A code "sent" to a
 * phone is kept here: codeSentTo(number).
 */
final class SignUpService {
    static final int ERROR_EMAIL_TAKEN = 1;
    static final int ERROR_USERNAME_TAKEN = 2;
    static final int ERROR_MOBILE_TAKEN = 3;
    static final int ERROR_WRONG_CAPTCHA = 4;
    static final int ERROR_WRONG_CODE = 5;
    static final int ERROR_INVALID = 6;

    private final AccountService accounts;
    private final ReplacementServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Map<String, String> codes = new HashMap<String, String>();
    final Map<Long, String> passwordHashes = new HashMap<Long, String>();

    SignUpService(AccountService accounts) {
        this.accounts = accounts;
        this.server = accounts.server;
        registerHttp();
        registerPage();
        registerTcp();
    }

    synchronized String codeSentTo(String number) {
        return codes.get(number);
    }

    synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    private synchronized String sendCode(String number) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(number, code);
        return code;
    }

    private synchronized boolean checkCode(String number, String code) {
        return code != null && code.equals(codes.get(number));
    }

    /** The account registered with a phone number, or null. */
    private Long userOf(String number) {
        synchronized (accounts) {
            return accounts.mobiles.get(number);
        }
    }

    private static String number(String countryCode, String mobile) {
        return String.valueOf(countryCode).replace("+", "") + String.valueOf(mobile).replaceFirst("^0+", "");
    }

    private static JsonObject error(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code);
        return body;
    }

    private void registerHttp() {
        server.onHttp("/api/account/captcha", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                String key = Long.toHexString(random.nextLong());
                String text = Integer.toString(10000 + random.nextInt(90000));
                synchronized (SignUpService.this) {
                    captchas.put(key, text);
                }
                JsonObject body = new JsonObject();
                body.addProperty("key", key);
                body.addProperty("image", Base64.getEncoder().encodeToString(picture(text)));
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/api/account/otp", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                Map<String, String> form = AccountService.params(request);
                String number = form.get("mobile_no");
                String answer = form.get("captcha_text");
                synchronized (SignUpService.this) {
                    if (answer == null || !answer.equals(captchas.get(form.get("captcha_key")))) {
                        return ReplacementServer.HttpResponse.json(error(ERROR_WRONG_CAPTCHA).toString());
                    }
                }
                if (number == null || !accounts.isFree("mobile_no", number)) {
                    return ReplacementServer.HttpResponse.json(error(ERROR_MOBILE_TAKEN).toString());
                }
                sendCode(number);
                return ReplacementServer.HttpResponse.json("{\"result\":\"ok\"}");
            }
        });
        server.onHttp("/api/account/register", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                Map<String, String> form = AccountService.params(request);
                JsonObject answer = register(form.get("email"), form.get("username"), form.get("password"), form.get("mobile_no"),
                        form.get("otp"));
                return ReplacementServer.HttpResponse.json(answer.toString());
            }
        });
    }

    private JsonObject register(String email, String username, String password, String number, String code) {
        synchronized (accounts) {
            if (!checkCode(number, code)) {
                return error(ERROR_WRONG_CODE);
            }
            return create(email, username, password, number);
        }
    }

    /** Makes an account from the e-mail form (the number may be null); the answer or its error. */
    private JsonObject create(String email, String username, String password, String number) {
        synchronized (accounts) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !AccountService.validUsername(username)
                    || !AccountService.validPassword(password, username)) {
                return error(ERROR_INVALID);
            }
            if (!accounts.isFree("email", email)) {
                return error(ERROR_EMAIL_TAKEN);
            }
            if (!accounts.isFree("username", username)) {
                return error(ERROR_USERNAME_TAKEN);
            }
            if (number != null && !accounts.isFree("mobile_no", number)) {
                return error(ERROR_MOBILE_TAKEN);
            }
            ReplacementServer.Account account = server.addAccount(username, password);
            accounts.emails.put(email.toLowerCase(), account.userId);
            if (number != null) {
                accounts.mobiles.put(number, account.userId);
            }
            synchronized (this) {
                codes.remove(number);
            }
            JsonObject body = new JsonObject();
            body.addProperty("result", "ok");
            body.addProperty("uid", account.userId);
            return body;
        }
    }

    /**
     * The register page of the web sign-up: a form (e-mail, user name, password); a filled form
     * makes the account and sends the browser on to the page's redirect_uri.
     */
    private void registerPage() {
        server.onHttp("/ui/register", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                Map<String, String> form = AccountService.params(request);
                String error = "";
                if ("POST".equals(request.method)) {
                    JsonObject answer = create(form.get("email"), form.get("username"), form.get("password"), null);
                    if (!answer.has("error")) {
                        return ReplacementServer.HttpResponse.redirect(form.get("redirect_uri") + "?uid=" + answer.get("uid").getAsLong());
                    }
                    error = "<p class=\"error\">" + answer.get("error").getAsInt() + "</p>";
                }
                String page = "<html><body>" + error + "<form method=\"post\" action=\"/ui/register?redirect_uri="
                        + java.net.URLEncoder.encode(String.valueOf(form.get("redirect_uri")), "UTF-8") + "\">"
                        + "<input name=\"email\"/><input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                        + "<button type=\"submit\">Sign up</button></form></body></html>";
                return ReplacementServer.HttpResponse.bytes("text/html; charset=utf-8", page.getBytes("UTF-8"));
            }
        });
    }

    private void registerTcp() {
        server.onTcp(MobilePreRegister.class, new ReplacementServer.TcpHandler<MobilePreRegister>() {
            @Override
            public void handle(ReplacementServer.Session session, MobilePreRegister message) throws IOException {
                String number = number(message.mobile_country_code, message.mobile_no);
                if (!accounts.isFree("mobile_no", number)) {
                    LoginService.error(session, ERROR_MOBILE_TAKEN);
                    return;
                }
                sendCode(number);
                session.send(new MobilePreLogin$Builder().userid(0L).use_method(1).build());
            }
        });
        server.onTcp(MobileRegisterVerify.class, new ReplacementServer.TcpHandler<MobileRegisterVerify>() {
            @Override
            public void handle(ReplacementServer.Session session, MobileRegisterVerify message) throws IOException {
                boolean right = checkCode(number(message.mobile_country_code, message.mobile_no), message.otp_code);
                LoginService.error(session, right ? 0 : ERROR_WRONG_CODE);
            }
        });
        server.onTcp(MobileRegister.class, new ReplacementServer.TcpHandler<MobileRegister>() {
            @Override
            public void handle(ReplacementServer.Session session, MobileRegister message) throws IOException {
                String number = number(message.mobile_country_code, message.mobile_no);
                ReplacementServer.Account account;
                synchronized (accounts) {
                    if (!checkCode(number, message.otp_code)) {
                        LoginService.error(session, ERROR_WRONG_CODE);
                        return;
                    }
                    if (!accounts.isFree("mobile_no", number) || !accounts.isFree("username", number)) {
                        LoginService.error(session, ERROR_MOBILE_TAKEN);
                        return;
                    }
                    account = accounts.addUnnamedAccount(number);
                    accounts.mobiles.put(number, account.userId);
                    synchronized (SignUpService.this) {
                        codes.remove(number);
                        passwordHashes.put(account.userId, message.hash_password);
                    }
                }
                Integer[] key = signIn(session, account);
                session.send(new MobileRegister$Builder().userid(account.userId).timestamp(System.currentTimeMillis() / 1000)
                        .session_key(key).has_password(1).build());
            }
        });
        server.onTcp(MobilePreLogin.class, new ReplacementServer.TcpHandler<MobilePreLogin>() {
            @Override
            public void handle(ReplacementServer.Session session, MobilePreLogin message) throws IOException {
                String number = number(message.mobile_country_code, message.mobile_no);
                Long userId = userOf(number);
                if (userId == null) {
                    LoginService.error(session, LoginRequest.ERROR_NO_ACCOUNT);
                    return;
                }
                sendCode(number);
                session.send(new MobilePreLogin$Builder().userid(userId).use_method(1).build());
            }
        });
        server.onTcp(MobileLogin.class, new ReplacementServer.TcpHandler<MobileLogin>() {
            @Override
            public void handle(ReplacementServer.Session session, MobileLogin message) throws IOException {
                String number = number(message.mobile_country_code, message.mobile_no);
                Long userId = userOf(number);
                if (userId == null || !checkCode(number, message.otp_code)) {
                    LoginService.error(session, ERROR_WRONG_CODE);
                    return;
                }
                ReplacementServer.Account account = server.findAccount(userId);
                boolean hasPassword;
                synchronized (SignUpService.this) {
                    codes.remove(number);
                    hasPassword = account.password != null || passwordHashes.containsKey(userId);
                }
                Integer[] key = signIn(session, account);
                session.send(new MobileLogin$Builder().userid(userId).timestamp(System.currentTimeMillis() / 1000).session_key(key)
                        .has_password(hasPassword ? 1 : 0).build());
            }
        });
    }

    /** Opens the account's session; returns its new session key. */
    private Integer[] signIn(ReplacementServer.Session session, ReplacementServer.Account account) {
        Integer[] key = new Integer[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = random.nextInt(256);
        }
        session.account = account;
        server.signedIn(session);
        ReplacementServer.keepSessionKey(session, key);
        return key;
    }

    /** A picture of the captcha's text (blank where the machine has no fonts). */
    static byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 120, 40);
        try {
            graphics.setColor(Color.BLACK);
            graphics.drawString(text, 20, 26);
        } catch (RuntimeException | Error e) {
            // no font on this machine
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
