package com.ixtefen.gxx.base.data;

import java.util.HashMap;
import java.util.Map;

import io.realm.ao;
import rx.Observable;
import rx.Subscriber;

/**
 * The gxx screens' local store: one object store per store id (USER: the signed-in user's data),
 * kept for the life of the process; query() runs a task on it when subscribed to.
 */
public final class DataStore {
    public static final int USER = 1;
    private static final DataStore INSTANCE = new DataStore();
    private final Map<Integer, ao> realms = new HashMap<Integer, ao>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public synchronized ao realm(int storeId) {
        ao realm = realms.get(storeId);
        if (realm == null) {
            realm = new ao();
            realms.put(storeId, realm);
        }
        return realm;
    }

    public <T> Observable<T> query(final int storeId, final RealmTask<T> task) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    result = task.run(realm(storeId));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }
}
