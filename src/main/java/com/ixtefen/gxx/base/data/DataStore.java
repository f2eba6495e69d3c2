/*
 * Keeps one object store per store id and signed-in user for the life of the process, and hands it
 * out either directly (realm, open) or inside a deferred Observable (query). The map key joins the
 * store id and the current user id, so after a change of user the same id gives a different store,
 * while the old one stays in the map. query runs its task only when subscribed to, on the
 * subscribing thread, and once for each subscriber.
 */
package com.ixtefen.gxx.base.data;

import com.ixtefen.gamecenter.app.AppState;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import rx.Observable;
import rx.Subscriber;

/**
 * The gxx screens' local store: one object store per store id (USER: the data of the signed-in
 * user) and user, kept for the life of the process; query() runs a task on it when subscribed to.
 */
public final class DataStore {
    /**
     * Store id of the signed-in user's data, used by the tag requests, the buddy list and the tag
     * broadcaster.
     */
    public static final int USER = 1;
    private static final DataStore INSTANCE = new DataStore();
    /**
     * Keyed "storeId/userId", e.g. "1/42" for USER and user 42; entries are only ever added, never
     * removed.
     */
    private final Map<String, Realm> realms = new HashMap<String, Realm>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for the same key at once get one shared instance
     * rather than two; the user id is read from AppState at call time.
     */
    public synchronized Realm realm(int storeId) {
        String key = storeId + "/" + AppState.getInstance().getUserId();
        Realm realm = realms.get(key);
        if (realm == null) {
            realm = new Realm();
            realms.put(key, realm);
        }
        return realm;
    }

    /** The store of the id, to run tasks on at once (on the caller's thread). */
    public Store open(int storeId) {
        return new Store(realm(storeId));
    }

    /** One opened store. */
    public static final class Store {
        private final Realm realm;

        Store(Realm realm) {
            this.realm = realm;
        }

        /** The task's result, as the caller takes it. */
        @SuppressWarnings("unchecked")
        public <T> T run(RealmTask<?> task) {
            // The result is cast to whatever T the caller assigns it to; the task's own type
            // parameter is not matched against it.
            return (T) task.run(realm);
        }
    }

    /**
     * Every subscription runs the task again and looks up the store for the user signed in at that
     * moment.
     */
    public <T> Observable<T> query(final int storeId, final RealmTask<T> task) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    // Only runtime exceptions become onError; onNext and onCompleted sit outside
                    // the try, so an exception thrown by the subscriber's own onNext is not turned
                    // into onError.
                    result = task.run(realm(storeId));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                // Exactly one item is emitted, and it may be null when the task returns null.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }
}
