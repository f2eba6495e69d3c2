/*
 * Base provider that builds an AppContext in onCreate and returns true, so the system treats the
 * provider as loaded. query and getType return null until a subclass overrides them, and insert,
 * delete and update always throw.
 */
package com.ixtefen.gxx.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the gxx content providers: read-only, with the app context (and its local store) once
 * made. A query answers nothing unless the provider does.
 */
public abstract class BaseContentProvider extends ContentProvider {
    protected AppContext appContext;

    @Override
    public boolean onCreate() {
        // getContext is set by the time onCreate runs, so appContext is ready before any call
        // reaches a subclass.
        appContext = new AppContext(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The exception goes back to the caller, which learns that this provider accepts no
        // writes.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
