/*
 * Continuation that parses the fetched JSON text and keeps, in their original order, the items
 * whose type the fragment supports.
 */
package com.ixtefen.gamecenter.ui.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import bolts.Continuation;
import bolts.Task;

/** Reads the list's items ("items": [{type, id, name, icon, url}]), keeping the kinds the tab shows. */
final class ParseGamesTask implements Continuation<String, List<JsonObject>> {
    private final GGGamesTabFragment fragment;

    ParseGamesTask(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<JsonObject> then(Task<String> task) throws Exception {
        // A failed fetch is rethrown, so the task chain ends faulted instead of parsing nothing.
        if (task.isFaulted()) {
            throw task.getError();
        }
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement element : new JsonParser().parse(task.getResult()).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            // An item without "type" is checked with null, which leaves the decision to
            // isSupportedItemType.
            if (GGGamesTabFragment.isSupportedItemType(fragment, item.has("type") ? item.get("type").getAsString() : null)) {
                items.add(item);
            }
        }
        return items;
    }
}
