/*
 * One shared Collator for the default locale, created when the class loads.
 */
package com.ixtefen.gxx.commons.text;

import java.text.Collator;

/**
 * The order of names as people read them in the device's language.
 */
public final class StringOrder {
    public static final Collator COLLATOR = Collator.getInstance();

    private StringOrder() {
    }
}
