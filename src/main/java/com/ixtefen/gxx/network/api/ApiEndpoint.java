/*
 * Base for one HTTP API. A subclass names the Retrofit interface and its base URL, and
 * getService() builds the service once per distinct base URL and caches it. Because the cache is
 * keyed by the URL read on each call, a changed base URL gets a new service, and switching back
 * reuses the earlier one.
 */
package com.ixtefen.gxx.network.api;

import com.ixtefen.gamecenter.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One of the app's HTTP APIs: its Retrofit interface and the base URL it is served at. The service
 * goes through the app's HTTP client (network.HttpClient), answers JSON and returns rx Observables.
 */
public abstract class ApiEndpoint<T> {
    /**
     * Entries are never removed; every access goes through the synchronized getService.
     */
    private final Map<String, T> services = new HashMap<String, T>();

    public abstract String getBaseUrl();

    public abstract Class<T> getServiceClass();

    /** The service at the current base URL (which may change with the region or environment). */
    public synchronized T getService() {
        String baseUrl = getBaseUrl();
        T service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(baseUrl).client(HttpClient.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(getServiceClass());
            services.put(baseUrl, service);
        }
        return service;
    }
}
