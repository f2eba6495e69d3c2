/*
 * Immutable, serializable description of one field edit, read by FieldInputView, where a maxLength
 * of zero or less means no limit.
 */
package com.ixtefen.gamecenter.ui.profile;

import java.io.Serializable;

/**
 * What the field input screen edits: the profile field ("signature"), its title, its current value
 * and its longest length.
 */
public class InputInfo implements Serializable {
    public final String field;
    public final String title;
    public final String value;
    public final int maxLength;

    public InputInfo(String field, String title, String value, int maxLength) {
        this.field = field;
        this.title = title;
        this.value = value;
        this.maxLength = maxLength;
    }
}
