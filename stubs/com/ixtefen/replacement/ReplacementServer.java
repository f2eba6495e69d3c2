package com.ixtefen.replacement;

import com.ixtefen.gamecenter.network.Commands;
import com.ixtefen.gamecenter.network.Endpoint;
import com.ixtefen.gamecenter.protocol.AuthLogin;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebook;
import com.ixtefen.wire.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the app's servers, which can't be had: one small server on loopback that speaks
 * the app's TCP protocol (frames of network.Commands) and answers its HTTP requests, doing the
 * real work on what the app sends and keeping its state in memory. start() points the app at it
 * (the system property that network.Endpoint reads). Accounts come from stubs/accounts.properties
 * (name=password; user ids are counted from 10001 in the order of the names) and from addAccount.
 * Each service (LoginService, ConfigService, ...) registers its TCP and HTTP handlers here.
 */
public final class ReplacementServer {
    static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String[] HTTP_METHODS = {"GET ", "POST", "PUT ", "DELE", "HEAD"};

    /** Handles one TCP message type; replies through the session. */
    public interface TcpHandler<M extends Message> {
        void handle(Session session, M message) throws IOException;
    }

    /** Answers one HTTP route. */
    public interface HttpHandler {
        HttpResponse handle(HttpRequest request) throws IOException;
    }

    private final ServerSocket serverSocket;
    private final Map<Class<?>, TcpHandler<?>> tcpHandlers = new ConcurrentHashMap<Class<?>, TcpHandler<?>>();
    private final List<TcpHandler<Message>> afterSignIn = new CopyOnWriteArrayList<TcpHandler<Message>>();
    private final Map<String, HttpHandler> httpRoutes = new LinkedHashMap<String, HttpHandler>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<Long, Session> online = new ConcurrentHashMap<Long, Session>();
    private final LoginService login;
    private long nextUserId = 10001;

    private ReplacementServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        File file = new File("stubs/accounts.properties");
        if (file.exists()) {
            Properties properties = new Properties();
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            for (String name : new java.util.TreeSet<String>(properties.stringPropertyNames())) {
                addAccount(name, properties.getProperty(name));
            }
        }
        login = new LoginService(this);
        new ConfigService(this);
        new ContactsService(this);
        new CommentService(this);
        new ForumService(this);
        new AccountService(this);
        new ChatService(this);
        new FifaService(this);
        new GameService(this);
        new PushService(this);
        new HomeService(this);
    }

    /** Starts the server and points the app's TCP and HTTP traffic at it. */
    public static ReplacementServer start() throws IOException {
        final ReplacementServer server = new ReplacementServer();
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                server.accept();
            }
        }, "ReplacementServer");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(Endpoint.PROPERTY, server.address());
        return server;
    }

    public String address() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        System.clearProperty(Endpoint.PROPERTY);
        serverSocket.close();
        for (Session session : online.values()) {
            session.close();
        }
    }

    public synchronized Account addAccount(String name, String password) {
        Account account = new Account(nextUserId++, name, password);
        accounts.put(name, account);
        return account;
    }

    /** Gives an account a new name, under which it signs in from now on. */
    public synchronized void rename(Account account, String name) {
        accounts.remove(account.name);
        account.name = name;
        accounts.put(name, account);
    }

    /** Changes an account's password, as a change made elsewhere: the earlier sign-ins can't resume. */
    public void changePassword(Account account, String password) {
        account.password = password;
        login.passwordChanged(account.userId);
    }

    public synchronized Account findAccount(String name) {
        return accounts.get(name);
    }

    public synchronized Account findAccount(long userId) {
        for (Account account : accounts.values()) {
            if (account.userId == userId) {
                return account;
            }
        }
        return null;
    }

    /** The signed-in connection of a user, or null when the user is offline. */
    public Session sessionOf(long userId) {
        return online.get(userId);
    }

    void signedIn(Session session) {
        online.put(session.account.userId, session);
    }

    /** The signed-in account whose session key (in hex, as the app keeps it) this is, or null. */
    public Account accountOfSessionKey(String sessionKey) {
        for (Session session : online.values()) {
            if (sessionKey != null && sessionKey.equals(session.values.get("session_key"))) {
                return session.account;
            }
        }
        return null;
    }

    /** Keeps the session key that a sign-in handed to the app. */
    static void keepSessionKey(Session session, Integer[] sessionKey) {
        StringBuilder hex = new StringBuilder();
        for (Integer b : sessionKey) {
            hex.append(String.format("%02x", b));
        }
        session.values.put("session_key", hex.toString());
    }

    public <M extends Message> void onTcp(Class<M> type, TcpHandler<M> handler) {
        tcpHandlers.put(type, handler);
    }

    /**
     * Adds to the sign-ins (AuthLogin, AuthLoginByFacebook): the handler runs after each one that
     * signs the session in.
     */
    void afterSignIn(TcpHandler<Message> then) {
        afterSignIn.add(then);
    }

    /** Routes requests whose path starts with the prefix (the longest prefix wins). */
    public synchronized void onHttp(String pathPrefix, HttpHandler handler) {
        httpRoutes.put(pathPrefix, handler);
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "ReplacementServer-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
            in.mark(4);
            byte[] start = new byte[4];
            int read = 0;
            while (read < 4) {
                int n = in.read(start, read, 4 - read);
                if (n < 0) {
                    socket.close();
                    return;
                }
                read += n;
            }
            in.reset();
            String head = new String(start, UTF_8);
            for (String method : HTTP_METHODS) {
                if (head.equals(method)) {
                    serveHttp(socket, in);
                    return;
                }
            }
            serveTcp(new Session(this, socket), new DataInputStream(in));
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void serveTcp(Session session, DataInputStream in) {
        try {
            while (true) {
                Message message = Commands.readFrame(in);
                TcpHandler handler = message == null ? null : tcpHandlers.get(message.getClass());
                if (handler != null) {
                    handler.handle(session, message);
                    if ((message instanceof AuthLogin || message instanceof AuthLoginByFacebook) && session.account != null) {
                        for (TcpHandler<Message> then : afterSignIn) {
                            then.handle(session, message);
                        }
                    }
                }
            }
        } catch (IOException e) {
            session.close();
            if (session.account != null) {
                online.remove(session.account.userId, session);
            }
        }
    }

    private void serveHttp(Socket socket, InputStream in) throws IOException {
        try {
            HttpRequest request = HttpRequest.read(in);
            HttpHandler handler = null;
            String matched = "";
            synchronized (this) {
                for (Map.Entry<String, HttpHandler> route : httpRoutes.entrySet()) {
                    if (request.path.startsWith(route.getKey()) && route.getKey().length() > matched.length()) {
                        matched = route.getKey();
                        handler = route.getValue();
                    }
                }
            }
            HttpResponse response = handler == null ? HttpResponse.status(404, "no route") : handler.handle(request);
            response.write(socket.getOutputStream());
        } finally {
            closeQuietly(socket);
        }
    }

    static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** A user the server knows. */
    public static final class Account {
        public final long userId;
        public volatile String name;
        public volatile String password;
        /** The signature the user shows on the profile. */
        public volatile String signature = "";

        Account(long userId, String name, String password) {
            this.userId = userId;
            this.name = name;
            this.password = password;
        }
    }

    /** One TCP connection of the app; knows its account once signed in. */
    public static final class Session {
        private final ReplacementServer server;
        private final Socket socket;
        public volatile Account account;
        /** Per-connection values of the services (the pre-login salt, ...). */
        public final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

        Session(ReplacementServer server, Socket socket) {
            this.server = server;
            this.socket = socket;
        }

        public ReplacementServer server() {
            return server;
        }

        public synchronized void send(Message message) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(Commands.frame(message));
            out.flush();
        }

        void close() {
            closeQuietly(socket);
        }
    }

    /** An HTTP request: method, path, query parameters, headers (lower-case names) and body. */
    public static final class HttpRequest {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<String, String>();
        public final Map<String, String> headers = new LinkedHashMap<String, String>();
        public byte[] body = new byte[0];

        static HttpRequest read(InputStream in) throws IOException {
            HttpRequest request = new HttpRequest();
            String[] line = readLine(in).split(" ");
            request.method = line[0];
            String target = line[1];
            int question = target.indexOf('?');
            request.path = question < 0 ? target : target.substring(0, question);
            if (question >= 0) {
                parseForm(target.substring(question + 1), request.query);
            }
            for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
                int colon = header.indexOf(':');
                request.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            String length = request.headers.get("content-length");
            if (length != null) {
                request.body = new byte[Integer.parseInt(length)];
                new DataInputStream(in).readFully(request.body);
            }
            return request;
        }

        public String bodyText() {
            return new String(body, UTF_8);
        }

        /** The original scheme and host of a request that the app redirected here. */
        public String originalHost() {
            return headers.get(Endpoint.ORIGINAL_HOST.toLowerCase());
        }

        static void parseForm(String form, Map<String, String> into) throws IOException {
            for (String pair : form.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                into.put(java.net.URLDecoder.decode(key, "UTF-8"), java.net.URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b != '\n'; b = in.read()) {
                if (b < 0) {
                    throw new IOException("connection closed");
                }
                if (b != '\r') {
                    line.write(b);
                }
            }
            return new String(line.toByteArray(), UTF_8);
        }
    }

    /** An HTTP response. */
    public static final class HttpResponse {
        final int status;
        final String contentType;
        final byte[] body;
        String location;

        HttpResponse(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static HttpResponse json(String json) {
            return new HttpResponse(200, "application/json; charset=utf-8", json.getBytes(UTF_8));
        }

        public static HttpResponse bytes(String contentType, byte[] body) {
            return new HttpResponse(200, contentType, body);
        }

        public static HttpResponse status(int status, String message) {
            return new HttpResponse(status, "text/plain; charset=utf-8", message.getBytes(UTF_8));
        }

        /** Sends the client on to another address. */
        public static HttpResponse redirect(String location) {
            HttpResponse response = new HttpResponse(302, "text/plain; charset=utf-8", new byte[0]);
            response.location = location;
            return response;
        }

        void write(OutputStream out) throws IOException {
            String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : status == 302 ? "Found" : "Error") + "\r\nContent-Type: "
                    + contentType + "\r\nContent-Length: " + body.length + (location == null ? "" : "\r\nLocation: " + location)
                    + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(UTF_8));
            out.write(body);
            out.flush();
        }
    }
}
