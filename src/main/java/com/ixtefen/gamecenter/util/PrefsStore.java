/*
 * Stores Serializable values as Base64 text in a private SharedPreferences file and reads them
 * back. put serializes the object and queues the write; get decodes the text and deserializes it.
 * A failed read is logged and gives null, and a failed write is logged and leaves the old value in
 * place.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.logging.core.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept by name in a preferences file of their own (the games' portal configurations in
 * "GamePortalConfig"), stored as serialized objects.
 */
public final class PrefsStore {
    private final SharedPreferences preferences;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStore open(Context context, String name) {
        return new PrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The value kept under the key, or null. */
    public Object get(String key) {
        String text = preferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // NO_WRAP on both sides keeps the text on one line. Text that is not valid Base64
            // throws IllegalArgumentException, which the RuntimeException branch below catches.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing before toByteArray flushes the block data the stream still buffers; without
            // it the stored bytes would be cut short.
            out.close();
            // apply() changes the in-memory value at once and writes the file in the background,
            // so a get right after sees the new value.
            preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
