/*
 * Opens the contact picker for the page and stores a callback in the fragment's
 * selectContactCallback before the picker starts. The picker's result comes back to the fragment
 * under request 13377, where that stored callback is waiting. Preselected uids and an optional
 * selection limit travel as intent extras.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.content.Intent;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.base.WebCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page asked the user to pick buddies ("select_contact" {callback_id, selected_uids, max}):
 * the "select_contact" screen, with the uids given already picked; its result (request 13377)
 * answers the page's callback.
 */
final class ForumSelectContactListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumSelectContactListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        JSONObject params = (JSONObject) data;
        Class<?> picker = AppRegistry.getActivityClass("select_contact");
        // When no picker screen is registered or the fragment is detached, nothing happens and no
        // callback is stored.
        if (picker == null || fragment.getActivity() == null) {
            return;
        }
        // Replaces any earlier pending callback, so only the latest request keeps a callback.
        fragment.selectContactCallback = new WebCallback(fragment.getActivity(), params.optString("callback_id"));
        JSONArray uids = params.optJSONArray("selected_uids");
        // A missing selected_uids gives an empty array, so the extra is always present; e.g. [7,
        // 12] becomes int[]{7, 12}.
        int[] selected = new int[uids == null ? 0 : uids.length()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = (int) uids.optLong(i);
        }
        Intent intent = new Intent(fragment.getActivity(), picker).putExtra("KEY_SELECT_USER_ID_ARRAY", selected);
        // The limit extra is only added when the page sent max; otherwise the intent carries no
        // such extra.
        if (params.has("max")) {
            intent.putExtra("KEY_MAX_SELECTION_NUM", params.optInt("max"));
        }
        fragment.startActivityForResult(intent, 13377);
    }
}
