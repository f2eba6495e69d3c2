/*
 * Immutable value for a picker row; SelectionDialogAdapter reads its package-private fields
 * directly.
 */
package com.ixtefen.vetvchannel.adapters;

/**
 * A choice of a VeTV picker: a date, a channel, or a stream (with its URL, key and description).
 */
public class SelectionItem {
    final String id;
    final String name;
    final String streamUrl;
    final String streamKey;
    final String description;

    public SelectionItem(String id, String name) {
        // For dates and channels: the stream URL, key and description stay null.
        this(id, name, null, null, null);
    }

    public SelectionItem(String id, String name, String streamUrl, String streamKey, String description) {
        this.id = id;
        this.name = name;
        this.streamUrl = streamUrl;
        this.streamKey = streamKey;
        this.description = description;
    }
}
