/*
 * Fetches a gallery from a caller-given address and maps the whole answer to GalleryData with
 * Gson.
 */
package com.ixtefen.gamecenter.game.data.discover;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtefen.gamecenter.game.data.JsonLoader;


/** Loads a discover page's image gallery from its address. */
public class GalleryLoader extends JsonLoader<GalleryData> {
    private final String url;

    public GalleryLoader(String url) {
        this.url = url;
    }

    @Override
    protected String getUrl() {
        // The address is used exactly as given; nothing is appended.
        return url;
    }

    @Override
    protected GalleryData parse(JsonElement answer) {
        return new Gson().fromJson(answer, GalleryData.class);
    }
}
