/*
 * Wraps the application context, never an activity, and carries the shared DataStore instance
 * fetched at construction.
 */
package com.ixtefen.gxx.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixtefen.gxx.base.data.DataStore;

/**
 * The application as the gxx handlers use it: a context, with the local store.
 */
public class AppContext extends ContextWrapper {
    public final DataStore database = DataStore.getInstance();

    public AppContext(Context base) {
        super(base.getApplicationContext());
    }
}
