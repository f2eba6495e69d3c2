/*
 * Keeps the albums of the last finished read, plus one pending callback, shared between threads.
 * load records the callback, reads on the background executor, then posts back to the main thread.
 * There the result is stored and the callback run only if it is still the pending one. release
 * clears both, so a read still running is dropped when it returns. getAlbums and getAlbum see the
 * last stored list.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;
import com.logging.core.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore on the background executor, grouped into albums
 * (newest picture first, albums in the order of their newest picture), and runs the caller's
 * callback on the main thread when they are read. Only the MIME types asked for are read (all
 * when none are given).
 */
public class GalleryLoader {
    private static final GalleryLoader INSTANCE = new GalleryLoader();
    /**
     * The list is replaced whole and is not changed here after it is stored, so a reader sees one
     * complete read. volatile makes each swap visible across threads.
     */
    private volatile List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    /**
     * The callback of the newest load; null when none is waiting.
     */
    private volatile Runnable pending;

    public static GalleryLoader getInstance() {
        return INSTANCE;
    }

    public void load(final Runnable callback, final String[] mimeTypes) {
        // This is set before the work starts, so a later load or release replaces it and the older
        // result is dropped.
        pending = callback;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<AlbumInfo> result = queryAlbums(mimeTypes);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A callback replaced or released meanwhile is not run.
                        if (pending == callback) {
                            // Cleared before the callback runs. If the same Runnable was passed to
                            // two loads, only the first result to arrive is used.
                            pending = null;
                            albums = result;
                            callback.run();
                        }
                    }
                });
            }
        });
    }

    /** Drops the albums read and any callback still waiting. */
    public void release() {
        pending = null;
        albums = new ArrayList<AlbumInfo>();
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /** The album of that id from the last read, or null. */
    public AlbumInfo getAlbum(long albumId) {
        for (AlbumInfo album : albums) {
            if (album.getId() == albumId) {
                return album;
            }
        }
        return null;
    }

    static List<AlbumInfo> queryAlbums(String[] mimeTypes) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = null;
        if (mimeTypes != null && mimeTypes.length > 0) {
            StringBuilder in = new StringBuilder(MediaStore.Images.Media.MIME_TYPE + " IN (");
            for (int i = 0; i < mimeTypes.length; i++) {
                // For two types this builds "mime_type IN (?,?)", and the mimeTypes array supplies
                // the bound values.
                in.append(i == 0 ? "?" : ",?");
            }
            selection = in.append(")").toString();
        }
        // LinkedHashMap keeps albums in the order their first picture is seen. Under newest-first
        // sorting, that is the order of each album's newest picture.
        Map<Long, AlbumInfo> albums = new LinkedHashMap<Long, AlbumInfo>();
        Cursor cursor = null;
        try {
            cursor = AppRegistry.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selection == null ? null : mimeTypes,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Column indexes 0, 1 and 2 follow the projection's order: path, bucket id, bucket
            // name. A null cursor yields no albums.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                long bucketId = cursor.getLong(1);
                AlbumInfo album = albums.get(bucketId);
                if (album == null) {
                    album = new AlbumInfo(bucketId, cursor.getString(2));
                    albums.put(bucketId, album);
                }
                album.getImages().add(new GalleryImageItem(path));
            }
        } catch (RuntimeException e) {
            // A failing query is logged, and the albums read so far are returned, possibly none.
            Logger.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<AlbumInfo>(albums.values());
    }
}
