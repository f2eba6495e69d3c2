/*
 * Stores string key/value pairs for the device as one JSON object nested under INFO_JSON_KEY, in a
 * data file in the app folder. Every write is read-modify-write: load builds a fresh map from the
 * file, save merges new pairs into it, and saveMap replaces the file's whole content. The
 * generated device id is kept in that map. When the app folder path is empty, the id goes to
 * LocalStorage as a number instead. clear deletes the file.
 */
package com.ixtefen.android.gpns.utility;

import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.gpns.storage.LocalStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCache {
    /**
     * json format for storage as "msdk_info" :{} ->key/value
     */
    private static final String DEFAULT_INFO_FILE_NAME = "device.dat";
    private static final String INFO_JSON_KEY = "msdk_info";
    private static final String DEVICE_ID_KEY = "generated_device_id";
    private static DeviceInfoCache mInstance;

    /**
     * Creates the single shared instance on the first call and returns it on every later call.
     */
    public static synchronized DeviceInfoCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceInfoCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceInfoCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keys in both maps take rawSet's value, and keys found only in the file are kept, so save
     * never drops stored pairs.
     */
    public void save(Map<String, String> rawSet) {
        Map<String, String> map = load();
        for (String key : rawSet.keySet()) {
            map.put(key, rawSet.get(key));
        }
        saveMap(map);
    }

    /** Writes the map as the whole stored set, under INFO_JSON_KEY. */
    private void saveMap(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        JSONObject childObject = new JSONObject(map);
        try {
            jsonObject.put(INFO_JSON_KEY, childObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        saveToFile(json);
    }

    private void saveToFile(String json) {
        if (!FileUtil.saveToFile(FileUtil.getAppFolderPath(), DEFAULT_INFO_FILE_NAME, json)) {
            AppLogger.d("save fail: " + FileUtil.getAppFolderPath() + File.separator + DEFAULT_INFO_FILE_NAME);
        }
    }

    public void clear() {
        FileUtil.deleteFile(FileUtil.getAppFolderPath() + File.separator + DEFAULT_INFO_FILE_NAME);

    }

    public String getDeviceId(Context context) {

        // Without an app folder path the id is a long in LocalStorage. Zero or negative counts as
        // unset and is returned as an empty string, e.g. 0 gives "" and 57 gives "57".
        if (TextUtils.isEmpty(FileUtil.getAppFolderPath())) {
            long deviceIdVlaue = LocalStorage.getDeviceId(context);
            return deviceIdVlaue <= 0 ? "" : String.valueOf(deviceIdVlaue);
        }
        Map<String, String> deviceMap = load();
        if (deviceMap != null) {
            // Returns null when the stored map has no generated id.
            return deviceMap.get(DEVICE_ID_KEY);
        }
        return null;
    }

    public void saveDeviceId(Context context, String deviceId) {

        if (TextUtils.isEmpty(FileUtil.getAppFolderPath())) {
            // Long.parseLong throws NumberFormatException on this branch if deviceId is not a
            // decimal number.
            LocalStorage.setDeviceId(context, Long.parseLong(deviceId));
        } else {
            // save loads the file again and merges this map into it, so the file ends with every
            // stored pair plus the new id.
            Map<String, String> rawSet = load();
            rawSet.put(DEVICE_ID_KEY, deviceId);
            save(rawSet);
        }

    }

    public Map load() {
        HashMap<String, String> result = new HashMap<String, String>();
        JSONObject object = FileUtil.readFile(FileUtil.getAppFolderPath(), DEFAULT_INFO_FILE_NAME);
        try {
            JSONObject childObject = null;
            // getJSONObject throws JSONException when the key is missing or not an object. The
            // catch logs it and returns whatever the map holds so far, which is empty in that
            // case.
            childObject = object.getJSONObject(INFO_JSON_KEY);
            Iterator<String> infoKeys = childObject.keys();
            while (infoKeys.hasNext()) {
                String key = infoKeys.next();
                result.put(key, childObject.getString(key));
            }
        } catch (JSONException e) {
            AppLogger.e(e);
        }

        return result;
    }

    /**
     * Unlike save, this writes the reduced map directly, because merging would put the removed key
     * back.
     */
    public void remove(String key) {
        Map<String, String> rawSet = load();
        rawSet.remove(key);
        saveMap(rawSet);
    }

}
