/*
 * Bundles the server connection and the local store that a request reads, so a request can run
 * against other instances than the app's; app() builds one from both singletons.
 */
package com.ixtefen.gxx.base.request;

import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.network.tcp.TcpService;

/**
 * What a request works with: the server connection and the local store.
 */
public class RequestContext {
    public final TcpService service;
    public final DataStore store;

    public RequestContext(TcpService service, DataStore store) {
        this.service = service;
        this.store = store;
    }

    /** The app's connection and store. */
    public static RequestContext app() {
        // A new context on each call, but both parts are the shared singletons.
        return new RequestContext(TcpService.getInstance(), DataStore.getInstance());
    }
}
