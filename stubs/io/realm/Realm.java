package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for Realm's {@code Realm} (Realm's native store does not run in the test host): an
 * object store kept in memory. Objects go in with {@code copyToRealm}.
 */
public final class Realm {
    private final Map<Class<?>, List<Object>> tables = new HashMap<Class<?>, List<Object>>();

    /** A query over the stored objects of the type. */
    public synchronized <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<E>(this, type, new ArrayList<Object>(table(type)));
    }

    /**
     * Returns the same object rather than a managed copy as Realm does, and needs no write
     * transaction, which Realm requires.
     */
    public synchronized <E> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    synchronized void remove(Class<?> type, List<?> objects) {
        table(type).removeAll(objects);
    }

    private List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<Object>();
            tables.put(type, table);
        }
        return table;
    }
}
