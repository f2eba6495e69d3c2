/*
 * Fetches a collection page from a caller-given address and maps the whole answer to a
 * GalleryResult with Gson.
 */
package com.ixtefen.gamecenter.game.data.discover;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtefen.gamecenter.game.data.JsonLoader;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;

/** Loads a discover page's collection (banners and entries) from its address. */
public class CollectionLoader extends JsonLoader<GalleryResult> {
    private final String url;

    public CollectionLoader(String url) {
        this.url = url;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected GalleryResult parse(JsonElement answer) {
        // The top-level object itself is mapped, with no wrapper field.
        return new Gson().fromJson(answer, GalleryResult.class);
    }
}
