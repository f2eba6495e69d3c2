package com.ixtefen.gxx.game.forum;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtefen.gxx.protocol.gson.forum.ThreadDraftData;

/**
 * The thread that was being written in a forum and left unsent, one per forum, kept until it is
 * sent or replaced.
 */
public final class ForumDrafts {
    private ForumDrafts() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("forum_drafts", Context.MODE_PRIVATE);
    }

    public static void save(Context context, ThreadDraftData draft) {
        preferences(context).edit().putString("draft_" + draft.forum_id, new Gson().toJson(draft)).apply();
    }

    /** The forum's draft, or null when there is none. */
    public static ThreadDraftData load(Context context, long forumId) {
        String json = preferences(context).getString("draft_" + forumId, null);
        return json == null ? null : new Gson().fromJson(json, ThreadDraftData.class);
    }

    public static void remove(Context context, long forumId) {
        preferences(context).edit().remove("draft_" + forumId).apply();
    }
}
