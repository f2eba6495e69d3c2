/*
 * Resolves where network traffic goes: override() reads the gas.server system property on every
 * call, and tcpHost() and tcpPort() split it into the socket's host and port, falling back to the
 * built-in TCP host and port when the property is unset or empty.
 */
package com.ixtefen.gamecenter.network;

/**
 * Where the app's servers are. The system property "gas.server" (host:port), when set, sends the
 * app's TCP connection and all of its HTTP requests to that one server (a test server on this
 * machine); the URLs in the code stay as written and travel to it in the request.
 */
public final class Endpoint {
    public static final String PROPERTY = "gas.server";
    /** The header that carries a redirected request's original scheme and host. */
    public static final String ORIGINAL_HOST = "X-Original-Host";
    static final String TCP_HOST = "tcp.gamecenter.example";
    static final int TCP_PORT = 9100;

    private Endpoint() {
    }

    /** The server that all traffic goes to, or null when the app talks to its real hosts. */
    public static String override() {
        String server = System.getProperty(PROPERTY);
        return server == null || server.length() == 0 ? null : server;
    }

    static String tcpHost() {
        String server = override();
        // The value is split at its last colon, so "localhost:9200" gives host "localhost" and
        // port 9200; a value without a colon makes substring throw.
        return server == null ? TCP_HOST : server.substring(0, server.lastIndexOf(':'));
    }

    static int tcpPort() {
        String server = override();
        return server == null ? TCP_PORT : Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
    }
}
