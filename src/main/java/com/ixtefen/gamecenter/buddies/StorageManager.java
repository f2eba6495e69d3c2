/*
 * Maps a file id to a path under the app's image directory, and checks that a path names an
 * existing regular file. One shared instance serves all callers.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.image.ImageDirectory;

import java.io.File;

/**
 * Where the app keeps the images it stores by file id (chat pictures), and whether one is there.
 */
public final class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public String getImagePath(String fileId) {
        return new File(ImageDirectory.get(), fileId).getPath();
    }

    public boolean fileExists(String path) {
        // A null path or a directory gives false.
        return path != null && new File(path).isFile();
    }
}
