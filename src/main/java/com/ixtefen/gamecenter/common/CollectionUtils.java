/*
 * Offers a map that builds a new list by applying a mapper to each element of a list.
 */
package com.ixtefen.gamecenter.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for lists.
 */
public final class CollectionUtils {
    /** Gives a value for an element. */
    public interface Mapper<T, R> {
        R map(T element);
    }

    private CollectionUtils() {
    }

    /** The mapper's values for the elements, in order. */
    public static <T, R> List<R> map(List<T> list, Mapper<T, R> mapper) {
        List<R> values = new ArrayList<R>();
        // An empty list gives an empty new list; a null list throws.
        for (T element : list) {
            values.add(mapper.map(element));
        }
        return values;
    }
}
