/*
 * Stands in for the device's media store: it registers under the MediaStore authority, so the
 * picker's queries read a static list of rows. install must run before a picker activity queries;
 * it replaces the rows and registers the provider. query records the selection string and returns
 * path, album id and album name for the rows whose MIME type is among the selection args. Writes
 * do nothing.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's pictures for the picker tests: rows of (path, album id, album name, MIME type). */
public class PickerMediaStore extends ContentProvider {
    /**
     * Static and shared by every test; install clears it first.
     */
    static final List<Object[]> rows = new ArrayList<Object[]>();
    /**
     * The last selection string seen, kept so tests can check the query's shape.
     */
    static String lastSelection;

    static void install(Object[]... pictures) {
        rows.clear();
        rows.addAll(Arrays.asList(pictures));
        Robolectric.setupContentProvider(PickerMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        lastSelection = selection;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            // With no args every row is returned. Otherwise the args are matched against MIME
            // types only. The projection must have three columns, or addRow throws.
            if (args == null || Arrays.asList(args).contains(row[3])) {
                cursor.addRow(new Object[] {row[0], row[1], row[2]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
