/*
 * Keeps one unsent forum thread per forum in a private preferences file called "forum_drafts". The
 * thread is stored as Gson JSON under a key made from the forum id. Saving replaces the earlier
 * draft. Loading parses it back and gives null when none is stored, and remove deletes it.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtefen.gxx.protocol.gson.forum.ThreadDraftData;

import java.util.List;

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

    /** Keeps the unsent thread as the forum's draft. */
    public static void save(Context context, long forumId, String title, String content, List<String> images, String link) {
        ThreadDraftData draft = new ThreadDraftData();
        draft.forum_id = forumId;
        draft.title = title;
        draft.content = content;
        draft.images = images;
        draft.link = link;
        // Forum 42 is stored under "draft_42". apply writes asynchronously, and a later save with
        // the same id overwrites this one.
        preferences(context).edit().putString("draft_" + forumId, new Gson().toJson(draft)).apply();
    }

    /** The forum's draft, or null when there is none. */
    public static ThreadDraftData load(Context context, long forumId) {
        String json = preferences(context).getString("draft_" + forumId, null);
        // Nothing stored gives null rather than an empty draft.
        return json == null ? null : new Gson().fromJson(json, ThreadDraftData.class);
    }

    public static void remove(Context context, long forumId) {
        preferences(context).edit().remove("draft_" + forumId).apply();
    }
}
