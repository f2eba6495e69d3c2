/*
 * Fetches a category page from a caller-given address and maps the whole answer to CategoryData.
 */
package com.ixtefen.gamecenter.game.data.discover;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtefen.gamecenter.game.data.JsonLoader;


/** Loads a discover page's category home from its address. */
public class CategoryLoader extends JsonLoader<CategoryData> {
    private final String url;

    public CategoryLoader(String url) {
        this.url = url;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected CategoryData parse(JsonElement answer) {
        // The whole answer is the object; no wrapper field is read.
        return new Gson().fromJson(answer, CategoryData.class);
    }
}
