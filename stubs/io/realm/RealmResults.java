package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for Realm's {@code RealmResults}: the objects a query found.
 */
public final class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> type, List<E> rows) {
        this.realm = realm;
        this.type = type;
        // A fixed snapshot, whereas Realm's results update live as the store changes.
        this.rows = new ArrayList<E>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void deleteAllFromRealm() {
        realm.remove(type, rows);
        rows.clear();
    }
}
