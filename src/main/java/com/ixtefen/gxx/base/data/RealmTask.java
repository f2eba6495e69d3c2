package com.ixtefen.gxx.base.data;

import io.realm.ao;

/**
 * A piece of work on the local store.
 */
public interface RealmTask<T> {
    T run(ao realm);
}
