package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for Realm's {@code RealmResults} (obfuscated name): the objects a query found.
 */
public final class az<E> extends AbstractList<E> {
    private final ao realm;
    private final Class<E> type;
    private final List<E> rows;

    az(ao realm, Class<E> type, List<E> rows) {
        this.realm = realm;
        this.type = type;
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
