/*
 * The folder comes from getAppFolderPath and is passed with a file name to readFile and
 * saveToFile; deleteFile takes a full path instead. Files are JSON text in UTF-8 in both
 * directions. A read never throws: its errors are logged and give an empty object.
 */
package com.ixtefen.android.gpns.utility;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The push library's files: JSON files in its folder on the shared storage, which survives the
 * app's reinstallation ("" when no shared storage is mounted).
 */
public final class FileUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileUtil() {
    }

    public static String getAppFolderPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return new File(Environment.getExternalStorageDirectory(), ".gpns").getAbsolutePath();
    }

    /** The file's JSON object; an empty one when it is missing or unreadable. */
    public static JSONObject readFile(String folder, String name) {
        File file = new File(folder, name);
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // The buffer is sized from the length at open. The loop reads until that many
                    // bytes are in or the stream ends early, and only the bytes actually read are
                    // decoded.
                    byte[] data = new byte[(int) file.length()];
                    int read = 0;
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    return new JSONObject(new String(data, 0, read, UTF_8));
                } finally {
                    in.close();
                }
            } catch (IOException | JSONException e) {
                // Both unreadable files and bad JSON end up here and fall through to the empty
                // object.
                AppLogger.e(e);
            }
        }
        return new JSONObject();
    }

    public static boolean saveToFile(String folder, String name, String text) {
        File dir = new File(folder);
        // An empty folder, meaning no shared storage, fails at once; otherwise any missing folders
        // are created first.
        if (folder.length() == 0 || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try {
            // FileOutputStream replaces any existing content, so each save writes the whole file
            // anew.
            OutputStream out = new FileOutputStream(new File(dir, name));
            try {
                out.write(text.getBytes(UTF_8));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            AppLogger.e(e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
