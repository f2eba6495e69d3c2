/*
 * Holds one device album's id, name and image list. The list starts empty and is filled by whoever
 * gets it through getImages, and the cover is its first entry.
 */
package com.ixtefen.gamecenter.ui.gallery.model;

import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device's pictures (a MediaStore bucket): its id, name and images, newest first;
 * the cover is the newest image.
 */
public class AlbumInfo {
    private final long id;
    private final String name;
    private final List<GalleryImageItem> images = new ArrayList<GalleryImageItem>();

    public AlbumInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GalleryImageItem> getImages() {
        return images;
    }

    public String getCoverPath() {
        // An empty album has no cover and returns null, so callers must handle a null cover path.
        return images.isEmpty() ? null : images.get(0).getPath();
    }
}
