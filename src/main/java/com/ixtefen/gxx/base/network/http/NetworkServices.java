/*
 * Makes a service by calling its config's create, so each getService call returns a new instance;
 * nothing is cached here.
 */
package com.ixtefen.gxx.base.network.http;

/**
 * The gxx HTTP services, made from their configurations.
 */
public class NetworkServices {
    /** How a service is made. */
    public interface ServiceConfig<S> {
        S create();
    }

    public <S> S getService(ServiceConfig<S> config) {
        return config.create();
    }
}
