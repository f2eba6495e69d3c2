/*
 * Holds one chat's unsent text as a plain mutable field.
 */
package com.ixtefen.gamecenter.buddies.draft;

/**
 * The unsent text of one chat.
 */
public class DraftEntry {
    public String text;
}
