/*
 * Gives the "images" folder under the app's files directory. get only builds the path, while
 * prepare also creates the folder.
 */
package com.ixtefen.gamecenter.image;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.io.File;

/**
 * The folder of the app's stored images (chat pictures by file id), in its private files.
 */
public final class ImageDirectory {
    private ImageDirectory() {
    }

    /**
     * Each call builds a new File from the current app context and touches nothing on disk.
     */
    public static File get() {
        return new File(AppRegistry.getContext().getFilesDir(), "images");
    }

    /** Makes the folder if it is not there yet. */
    public static File prepare() {
        File dir = get();
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
