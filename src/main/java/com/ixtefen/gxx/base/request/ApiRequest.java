/*
 * Base of the gxx requests: each builds its work from the connection and store of the given
 * context and hands it back as an Observable.
 */
package com.ixtefen.gxx.base.request;

import rx.Observable;

/**
 * One request of the gxx screens; its work runs when the result is subscribed to.
 */
public abstract class ApiRequest<T> {
    public abstract Observable<T> execute(RequestContext context);
}
