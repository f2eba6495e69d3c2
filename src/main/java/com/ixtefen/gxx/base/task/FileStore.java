/*
 * Gives out paths under the cache folder for files in the making, the image folder, random file
 * names, and a stream-to-file copy that reports failure as null.
 */
package com.ixtefen.gxx.base.task;

import com.ixtefen.gamecenter.image.ImageDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The app's folders for files in the making (temp) and kept pictures (images).
 */
public class FileStore {
    private final File cacheDir;

    public FileStore(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String generateFileName() {
        // Random UUID text, so names from separate calls don't clash in practice; no extension is
        // added.
        return UUID.randomUUID().toString();
    }

    public File getTempDir() {
        // Not created here; writeFile creates the folder when it writes into it.
        return new File(cacheDir, "temp");
    }

    public File getImageDir() {
        // Each call goes through ImageDirectory.prepare.
        return ImageDirectory.prepare();
    }

    /** Copies the stream into a file of the folder; returns its path, or null when it fails. */
    public String writeFile(File dir, String name, InputStream in) {
        // The result of mkdirs is not checked; if the folder can't be made, opening the file
        // throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                // Stops when read returns -1 at the end of the stream.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The output is closed even when reading fails; the input stream is left open for
                // the caller to close.
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            // A file written in part stays on disk; only the null tells the caller.
            return null;
        }
    }
}
