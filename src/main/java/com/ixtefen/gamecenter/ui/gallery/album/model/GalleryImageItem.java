/*
 * Holds an album image's path and its multiple-selection flag; the path is fixed, and the flag
 * starts false and changes only through setSelected.
 */
package com.ixtefen.gamecenter.ui.gallery.album.model;

/**
 * One image of an album: its file path and whether it is picked in the multiple selection.
 */
public class GalleryImageItem {
    private final String path;
    private boolean selected;

    public GalleryImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
