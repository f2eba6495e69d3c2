/*
 * Holds one shared OkHttp client whose interceptor checks Endpoint.override() on every call and
 * rewrites the request's scheme, host and port before it is sent. get() is a blocking helper over
 * that client, and other classes such as FormRequest build their own calls on getInstance(), so
 * they pass through the same rewrite.
 */
package com.ixtefen.gamecenter.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client. When Endpoint points the app at a server, every request goes there, with
 * its original scheme and host in the X-Original-Host header.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = Endpoint.override();
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            int colon = server.lastIndexOf(':');
            // newBuilder keeps the path, query and fragment, so only the scheme, host and port
            // change; the port is parsed from the text after the last colon.
            HttpUrl local = url.newBuilder().scheme("http").host(server.substring(0, colon))
                    .port(Integer.parseInt(server.substring(colon + 1))).build();
            return chain.proceed(request.newBuilder().url(local)
                    .header(Endpoint.ORIGINAL_HOST, url.scheme() + "://" + url.host()).build());
        }
    }).build();

    private HttpClient() {
    }

    public static OkHttpClient getInstance() {
        return CLIENT;
    }

    /** GETs a URL and returns its body; throws on a failed request. */
    public static String get(String url) throws IOException {
        // This blocks the calling thread; the finally closes the response on both the returning
        // and the throwing path, so its connection is always released.
        Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
