package com.ixtefen.downloadfileclient.core;

import android.content.Context;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.io.File;

/**
 * Stands for the files part of the maker's download client library (not served): where the file
 * of a downloaded address is kept (the app's "downloads" folder, named after the address).
 */
public final class DownloadFiles {
    private DownloadFiles() {
    }

    public static File getFile(String url) {
        Context context = AppRegistry.getContext();
        File folder = new File(context.getFilesDir(), "downloads");
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + (name.isEmpty() ? "file" : name));
    }

    public static String getFilePath(String url) {
        return getFile(url).getAbsolutePath();
    }
}
