/*
 * Shared columns of every chat message table. Being abstract and unannotated, it has no table of
 * its own, and each subclass adds its own conversation id column.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * What the chat tables keep of each message: its id, its sender, its text (the wire data), the
 * stored picture it came with (an image file id, or null) and its time (millis).
 */
public abstract class ChatRecord {
    @DatabaseField(id = true)
    public long messageId;
    @DatabaseField
    public long fromId;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] data;
    @DatabaseField
    public String imageId;
    @DatabaseField
    public long time;
}
