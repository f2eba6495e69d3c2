/*
 * Redirects Volley's HTTP connections at the moment each one is created, reading
 * Endpoint.override() per request so a change of the property applies to the next request.
 */
package com.ixtefen.gamecenter.network;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's HTTP stack with the app's one setting: when Endpoint.override() names a server, every
 * request goes to it, carrying its original scheme and host in Endpoint.ORIGINAL_HOST.
 */
final class EndpointHurlStack extends HurlStack {
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        String server = Endpoint.override();
        if (server == null) {
            return super.createConnection(url);
        }
        int colon = server.lastIndexOf(':');
        URL local = new URL("http", server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)),
                url.getFile());
        HttpURLConnection connection = super.createConnection(local);
        connection.setRequestProperty(Endpoint.ORIGINAL_HOST, url.getProtocol() + "://" + url.getHost());
        return connection;
    }
}
