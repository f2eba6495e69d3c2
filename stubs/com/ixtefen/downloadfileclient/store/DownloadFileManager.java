package com.ixtefen.downloadfileclient.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands for the maker's download client's store (not served): the active downloads, kept in the
 * preferences "download_files", one "networkType url savePath" line each.
 */
public final class DownloadFileManager {
    private static final DownloadFileManager INSTANCE = new DownloadFileManager();

    private DownloadFileManager() {
    }

    public static DownloadFileManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("download_files", Context.MODE_PRIVATE);
    }

    public Set<DownloadFileEntry> getActiveFiles() {
        Set<DownloadFileEntry> files = new HashSet<DownloadFileEntry>();
        for (String line : preferences().getStringSet("active", new HashSet<String>())) {
            String[] parts = line.split(" ", 3);
            files.add(new DownloadFileEntry(parts[1], parts[2], Integer.parseInt(parts[0])));
        }
        return files;
    }

    public void saveActiveFiles(Set<DownloadFileEntry> files) {
        Set<String> lines = new HashSet<String>();
        for (DownloadFileEntry file : files) {
            lines.add(file.networkType + " " + file.url + " " + file.savePath);
        }
        preferences().edit().putStringSet("active", lines).apply();
    }
}
