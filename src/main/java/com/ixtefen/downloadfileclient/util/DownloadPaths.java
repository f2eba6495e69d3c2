/*
 * Builds the download root by adding "/garena" to the absolute path of the shared public Downloads
 * directory, and holds no state.
 */
package com.ixtefen.downloadfileclient.util;

import android.os.Environment;

/**
 * Where the app's downloads go: the "garena" folder of the shared Downloads folder.
 */
public final class DownloadPaths {
    private DownloadPaths() {
    }

    public static String getRootPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/garena";
    }
}
