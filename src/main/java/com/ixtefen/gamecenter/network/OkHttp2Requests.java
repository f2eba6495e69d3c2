/*
 * Performs a blocking GET on the caller's OkHttp 2 client and applies the Endpoint redirect by
 * rewriting the URL before the call rather than through an interceptor.
 */
package com.ixtefen.gamecenter.network;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

/**
 * Requests of the screens that hold an OkHttp 2 client (the game portal's): with the app's one
 * setting (Endpoint.override()) they go to that server, with their original scheme and host in
 * Endpoint.ORIGINAL_HOST.
 */
public final class OkHttp2Requests {
    private OkHttp2Requests() {
    }

    /** The body of a GET, as text; an IOException for an answer other than 2xx. */
    public static String get(OkHttpClient client, String url) throws IOException {
        Request.Builder request = new Request.Builder();
        String server = Endpoint.override();
        if (server == null) {
            request.url(url);
        } else {
            URL original = new URL(url);
            // The override is kept whole as host:port, only the path and query of the original URL
            // follow it, and the scheme is always http.
            request.url("http://" + server + original.getFile()).header(Endpoint.ORIGINAL_HOST,
                    original.getProtocol() + "://" + original.getHost());
        }
        Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            // The body is closed before throwing, because the caller never receives the response.
            response.body().close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body().string();
    }
}
