/*
 * Loads the catalogue once, in the private constructor run by getInstance, into three structures:
 * the group list for the tabs, the items per category, and a map from each file name's MD5 hex to
 * its item. Chat decoding and the recent list both look codes up in that map. The recent list
 * lives in AppState as comma-separated codes and is resolved again on each read. A catalogue that
 * fails to read or parse is logged and keeps whatever groups loaded before the failure.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerGroup;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.logging.core.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The built-in stickers: the groups of the catalogue assets/emoticons/stickers.json (each with its
 * category, tab picture, layout and files under emoticons/), the stickers last sent (the "recent"
 * group, kept in the app state), and the code by which a sticker travels in a chat text: a NUL and
 * the hex MD5 of its file name (32 characters).
 */
public final class StickerManager {
    public static final String RECENT = "recent";
    static final int MAX_RECENT = 8;
    private static StickerManager instance;
    private final List<StickerGroup> groups = new ArrayList<StickerGroup>();
    /**
     * Item lists per category, copied out by getStickersByCategory so callers cannot change them.
     */
    private final Map<String, List<StickerItem>> stickers = new LinkedHashMap<String, List<StickerItem>>();
    /**
     * A file name listed twice keeps only its later item here.
     */
    private final Map<String, StickerItem> byCode = new LinkedHashMap<String, StickerItem>();

    private StickerManager() {
        try {
            JSONArray catalogue = new JSONObject(readAsset("emoticons/stickers.json")).getJSONArray("groups");
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject group = catalogue.getJSONObject(i);
                JSONArray files = group.getJSONArray("stickers");
                List<StickerItem> items = new ArrayList<StickerItem>();
                for (int j = 0; j < files.length(); j++) {
                    StickerItem item = new StickerItem(files.getString(j), true, null);
                    items.add(item);
                    byCode.put(hash(item.getFileName()), item);
                }
                String category = group.getString("category");
                stickers.put(category, items);
                // The tab picture is the group's first file, so a group with an empty sticker
                // array throws here and stops loading at that group. "wide" defaults to false.
                groups.add(new StickerGroup(category, files.getString(0), group.optBoolean("wide")));
            }
        } catch (IOException | JSONException e) {
            Logger.log(e);
        }
    }

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    /** The tabs: the recent stickers first, then the catalogue's groups. */
    public List<StickerGroup> getGroups() {
        List<StickerGroup> all = new ArrayList<StickerGroup>();
        // The recent tab borrows the first group's icon, or null when no group loaded.
        all.add(new StickerGroup(RECENT, groups.isEmpty() ? null : groups.get(0).icon, false));
        all.addAll(groups);
        return all;
    }

    public List<StickerItem> getStickersByCategory(String category) {
        List<StickerItem> items = stickers.get(category);
        return items == null ? new ArrayList<StickerItem>() : new ArrayList<StickerItem>(items);
    }

    /** The stickers last sent, the latest first. */
    public List<StickerItem> getRecentStickers() {
        List<StickerItem> recent = new ArrayList<StickerItem>();
        // Codes that match no catalogue sticker are dropped, so a stale stored value gives fewer
        // items rather than an error.
        for (String code : AppState.getInstance().getString("recent_stickers", "").split(",")) {
            StickerItem item = byCode.get(code);
            if (item != null) {
                recent.add(item);
            }
        }
        return recent;
    }

    /**
     * Puts the sticker's code first and keeps at most seven others in their previous order,
     * skipping its old place. count starts at 1 for the new code and rises only for other codes,
     * which are kept while it is below MAX_RECENT. With recent A, B, C and B sent again, the
     * stored list becomes B, A, C.
     */
    public void addRecent(StickerItem sticker) {
        String code = hash(sticker.getFileName());
        StringBuilder kept = new StringBuilder(code);
        int count = 1;
        for (StickerItem item : getRecentStickers()) {
            String other = hash(item.getFileName());
            if (!other.equals(code) && count++ < MAX_RECENT) {
                kept.append(',').append(other);
            }
        }
        AppState.getInstance().putString("recent_stickers", kept.toString());
    }

    /** How the sticker is written in a chat text. */
    public String codeOf(StickerItem sticker) {
        // The NUL plus 32 hex characters make 33 characters, and find expects the code without the
        // NUL.
        return "\0" + hash(sticker.getFileName());
    }

    /** The sticker of a code's 32 characters (after its NUL), or null. */
    public StickerItem find(String code) {
        return byCode.get(code);
    }

    /** The sticker of a built-in file name, or null. */
    public StickerItem findByFileName(String fileName) {
        return fileName == null ? null : byCode.get(hash(fileName));
    }

    private static String hash(String fileName) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, and %02x formats a negative byte
            // as its unsigned value, so 16 bytes always give 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(fileName.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAsset(String path) throws IOException {
        InputStream in = AppRegistry.getContext().getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream. The bytes are decoded as UTF-8
            // only after the whole asset is in, so multi-byte characters split across buffers stay
            // intact.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
