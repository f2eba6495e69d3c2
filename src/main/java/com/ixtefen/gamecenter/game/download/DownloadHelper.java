/*
 * Wraps the system DownloadManager for game packages. getDownloadId enqueues a download and
 * records its id under the package address; the status, progress, install and cancel calls look
 * that id up again, or use the id the GameInfo carries, and query the system for it. The
 * preference entry is the only link between an address and its download, so cancel removes it and
 * a repeated enqueue overwrites it.
 */
package com.ixtefen.gamecenter.game.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ixtefen.gamecenter.game.model.GameInfo;

import java.io.File;

/**
 * The games' downloads through the system DownloadManager: each download address is kept with the
 * id of its system download (preferences "game_downloads"), so a download is found again after
 * the screen or the app was closed; a finished package goes to the installer.
 */
public final class DownloadHelper {
    static final String PREFS = "game_downloads";

    private DownloadHelper() {
    }

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * An empty address, or one never enqueued, gives -1, which every caller treats as no download.
     */
    private static long idOf(Context context, String url) {
        return TextUtils.isEmpty(url) ? -1 : prefs(context).getLong(url, -1);
    }

    /** The status of a system download (DownloadManager.STATUS_...), -1 when the system holds none. */
    private static int statusOf(Context context, long id) {
        // Ids of 0 and below mean none, so the system is not queried.
        if (id <= 0) {
            return -1;
        }
        Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(id));
        try {
            // A download the user or the system removed has no row, which also gives -1.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The state of the game's download for its button: 0 none (or failed), 1 running, 2 downloaded.
     */
    public static int getDownloadStatus(Context context, GameInfo game) {
        // An id kept on the GameInfo wins; otherwise the one stored for its address is used.
        long id = game.getDownloadId() > 0 ? game.getDownloadId() : idOf(context, game.getUrl());
        switch (statusOf(context, id)) {
            case -1:
            // A failed download counts as none, so the button offers the download again.
            case DownloadManager.STATUS_FAILED:
                return 0;
            case DownloadManager.STATUS_SUCCESSFUL:
                return 2;
            default:
                // pending, running or paused: a download the system still holds is waited for
                return 1;
        }
    }

    /**
     * The system download's status of an address (DownloadManager.STATUS_...); STATUS_FAILED when
     * there is none, so nothing is waited for.
     */
    public static int getInstallState(Context context, String key) {
        int status = statusOf(context, idOf(context, key));
        return status == -1 ? DownloadManager.STATUS_FAILED : status;
    }

    /**
     * Starts the game's download (on Wi-Fi only if the game asks so) and returns its id. The file
     * goes to the "garena" folder of the app's own Downloads, where SystemDownloadReceiver takes a
     * finished game package to the installer.
     */
    public static long getDownloadId(Context context, GameInfo game) {
        String url = game.getUrl();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(game.getName());
        // The file name is the last segment of the address; e.g. an address ending in
        // /files/game.apk is saved as game.apk in that folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "garena/" + Uri.parse(url).getLastPathSegment());
        // The notification stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (game.isNeedWifi()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        long id = manager(context).enqueue(request);
        // Stored under the address, replacing any earlier id for it; apply() writes in the
        // background.
        prefs(context).edit().putLong(url, id).apply();
        return id;
    }

    /** Stops the game's download and forgets it. */
    public static void cancel(Context context, GameInfo game) {
        long id = game.getDownloadId() > 0 ? game.getDownloadId() : idOf(context, game.getUrl());
        if (id > 0) {
            // Removing it from the system also deletes a partly or fully downloaded file.
            manager(context).remove(id);
        }
        // The stored id is dropped even when there was no download, so the address starts clean.
        prefs(context).edit().remove(game.getUrl()).apply();
    }

    /** The percent done of a system download. */
    public static int getProgress(Context context, long id) {
        Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(id));
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Integer percent, rounded down: 52428800 of 209715200 bytes gives 25. An unknown
            // total, reported as -1 before the size is known, gives 0.
            return total > 0 ? (int) (done * 100 / total) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens the installer for the downloaded package of an address; false when its download has
     * not finished or its file is gone.
     */
    public static boolean tryInstall(Context context, String url) {
        long id = idOf(context, url);
        if (id <= 0) {
            return false;
        }
        Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(id));
        String local;
        try {
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return false;
            }
            local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The local URI is a file: address; its path is checked so that a file deleted after the
        // download is not handed on.
        File file = local == null ? null : new File(Uri.parse(local).getPath());
        if (file == null || !file.isFile()) {
            return false;
        }
        install(context, file);
        return true;
    }

    /** Hands a package file to the system installer. */
    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getContentUri(context, file), "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** A file of the app's own folders as the installer may read it (the app's file provider). */
    public static Uri getContentUri(Context context, File file) {
        // The authority must match a FileProvider declared for this app, and the file must sit in
        // a folder that provider shares, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".games.fileprovider", file);
    }

    /** Whether the system is downloading the address (waiting or running). */
    public static boolean isDownloading(Context context, String url) {
        int status = statusOf(context, idOf(context, url));
        // Paused downloads do not count here, unlike getDownloadStatus, which reports them as
        // running.
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING;
    }
}
