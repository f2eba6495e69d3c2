/*
 * A unit of work that gets an object store and returns one result, run by DataStore.query on
 * subscription or by Store.run at once.
 */
package com.ixtefen.gxx.base.data;

import io.realm.Realm;

/**
 * A piece of work on the local store.
 */
public interface RealmTask<T> {
    T run(Realm realm);
}
