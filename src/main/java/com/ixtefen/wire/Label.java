/*
 * Lists field labels, each with a distinct power-of-two code from 32 to 1024, and supplies a
 * shared comparator that orders labels by constant name.
 */
package com.ixtefen.wire;

import java.util.Comparator;

/**
 * All field's label.
 */
public enum Label {

    REQUIRED(32),
    OPTIONAL(64),
    REPEATED(128),
    MAP(512),
    ARRAY(1024);

    public static final Comparator<Label> ORDER_BY_NAME = new LabelNameComparator();

    private final int value;

    Label(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }

    public final boolean isRepeated() {
        return this == REPEATED;
    }

    public final boolean isHashMap() {
        return this == MAP;
    }
}
