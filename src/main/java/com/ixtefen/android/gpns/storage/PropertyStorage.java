/*
 * Keeps string settings in one JSON config file in the app folder. Each setProperty reads the
 * whole file, puts one key and writes the whole object back. Each getProperty reads the file
 * again, so nothing is held in memory between calls.
 */
package com.ixtefen.android.gpns.storage;

import com.ixtefen.android.gpns.utility.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyStorage {
    private static final String CONFIG_FILE_NAME = "pushservice.config";
    private static String sdFolder = FileUtil.getAppFolderPath();

    private static JSONObject readFile() {
        return FileUtil.readFile(sdFolder, CONFIG_FILE_NAME);
    }

    public static void setProperty(String key, String value) {
        JSONObject properties = readFile();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveFile(properties);
    }

    private static void saveFile(JSONObject properties) {
        FileUtil.saveToFile(sdFolder, CONFIG_FILE_NAME, properties.toString());
    }

    public static String getProperty(String key) {
        JSONObject properties = readFile();
        if (properties.has(key)) {
            try {
                return properties.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns the empty string, never null, both for a missing key and when getString throws.
        return "";
    }

}
