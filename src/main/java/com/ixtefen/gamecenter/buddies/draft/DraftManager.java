/*
 * Reads and writes each chat's unsent text as a string in the app state. Every read builds a new
 * entry.
 */
package com.ixtefen.gamecenter.buddies.draft;

import com.ixtefen.gamecenter.app.AppState;

/**
 * The chats' drafts, by session key, kept in the app state.
 */
public final class DraftManager {
    private static final DraftManager INSTANCE = new DraftManager();

    private DraftManager() {
    }

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    /** The chat's draft; its text is "" when there is none. */
    public DraftEntry getDraft(String sessionKey) {
        DraftEntry entry = new DraftEntry();
        // The key is "draft." followed by the session key, so session "42" reads "draft.42";
        // saving under the same key overwrites the earlier draft.
        entry.text = AppState.getInstance().getString("draft." + sessionKey, "");
        return entry;
    }

    public void saveDraft(String sessionKey, DraftEntry entry) {
        AppState.getInstance().putString("draft." + sessionKey, entry.text);
    }
}
