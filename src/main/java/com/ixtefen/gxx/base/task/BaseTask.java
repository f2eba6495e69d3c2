/*
 * Base of the gxx tasks: each builds an Observable from the folders and network services of the
 * given TaskEnvironment.
 */
package com.ixtefen.gxx.base.task;

import rx.Observable;

/**
 * A piece of gxx work that makes one result, once subscribed to, with what the environment gives.
 */
public abstract class BaseTask<T> {
    public abstract Observable<T> buildMessage(TaskEnvironment env);
}
