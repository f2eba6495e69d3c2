package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for Realm's {@code RealmQuery} (Realm's native store does not run in the test host):
 * the stored objects of a type, narrowed with {@code equalTo}. Fields are matched by name.
 */
public final class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Object> rows;

    RealmQuery(Realm realm, Class<E> type, List<Object> rows) {
        this.realm = realm;
        this.type = type;
        this.rows = rows;
    }

    /**
     * An unknown field name throws only once a row is checked, so an empty query accepts it,
     * whereas Realm rejects unknown fields when the query is built.
     */
    public RealmQuery<E> equalTo(String field, long value) {
        List<Object> kept = new ArrayList<Object>();
        for (Object row : rows) {
            Object held = get(row, field);
            if (held instanceof Number && ((Number) held).longValue() == value) {
                kept.add(row);
            }
        }
        return new RealmQuery<E>(realm, type, kept);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, type, (List<E>) rows);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    private static Object get(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + row.getClass().getName());
    }
}
