/*
 * Base subscriber for items of any type: completion does nothing and errors are only logged, so a
 * subclass need implement onNext alone.
 */
package com.ixtefen.gxx.base.request;

import com.logging.core.Logger;

import rx.Subscriber;

/**
 * A subscriber that needs only onNext; errors are logged unless onError is overridden.
 */
public abstract class SimpleSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }
}
