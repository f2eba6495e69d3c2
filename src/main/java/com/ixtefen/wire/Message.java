/*
 * Base class for serializable messages, delegating size and byte encoding to one shared WirePlus
 * adapter chosen by the subclass's runtime class.
 */
package com.ixtefen.wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binary message.
 */
public class Message {

    private static final WirePlus WIRE;

    static {
        WIRE = new WirePlus();
    }

    /**
     * -1 means not yet computed; once cached, the size is never recomputed, so later changes to
     * the message's fields are not reflected.
     */
    private int cachedSerializedSize = -1;

    public int getSerializedSize() {
        if (cachedSerializedSize < 0) {
            cachedSerializedSize = WIRE.messageAdapter(getClass()).getSerializedSize(this);
        }
        return cachedSerializedSize;
    }

    public static <T> List<T> copyOf(List<T> list) {
        return list == null ? null : new ArrayList<T>(list);
    }

    /**
     * Unlike copyOf, a null list becomes an empty list instead of null, and the result rejects
     * modification.
     */
    protected static <T> List<T> immutableCopyOf(List<T> list) {
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<T>(list));
    }

    protected static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return map == null ? null : new HashMap<K, V>(map);
    }

    protected static <T> T[] copyOf(T[] array) {
        return array == null ? null : array.clone();
    }

    @SuppressWarnings("unchecked")
    public byte[] toByteArray() {
        return WIRE.messageAdapter(getClass()).toByteArray(this);
    }

    /**
     * Builder used to create instances of a particular {@link Message} type.
     */
    public abstract static class Builder<T extends Message> {
        public Builder() {
        }

        /**
         * The message argument is not used here.
         */
        public Builder(Message message) {
        }

        public abstract T build();
    }
}
