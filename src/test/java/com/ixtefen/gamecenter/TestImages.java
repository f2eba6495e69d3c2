/*
 * Writes a fixed base64-encoded PNG into a given file for tests that need a real image, creating
 * any missing parent folders first.
 */
package com.ixtefen.gamecenter;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A real 40x20 PNG picture written where a test needs an image file. */
public final class TestImages {
    private static final String PNG_40X20 = "iVBORw0KGgoAAAANSUhEUgAAACgAAAAUCAYAAAD/Rn+7AAAAKElEQVR42u3OsQ0AAAjAoP7/tL5hDAM7Tc1lCQoKCgoKCgoKCgp+Di6Jezob090aUAAAAABJRU5ErkJggg==";

    private TestImages() {
    }

    public static File write(File file) throws IOException {
        // The result of mkdirs is ignored: if the folder cannot be made, the FileOutputStream
        // constructor throws instead. A file without a parent throws a NullPointerException here.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The constant is decoded into the image bytes. The finally block closes the stream
            // even when the write throws.
            out.write(Base64.decode(PNG_40X20, Base64.DEFAULT));
        } finally {
            out.close();
        }
        return file;
    }
}
