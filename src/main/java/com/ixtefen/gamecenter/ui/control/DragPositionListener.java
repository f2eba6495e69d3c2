/*
 * Callbacks from a zoomable image to its pager. Implementers need only onDragStart and onDragEnd,
 * since the two edge callbacks default to them.
 */
package com.ixtefen.gamecenter.ui.control;

/**
 * A pager that holds zoomable images: told when a drag on an image starts and ends, so it keeps
 * its own paging out of the way meanwhile. A zoomed image reports whether its drag is inside the
 * image (the drag is the image's) or has hit the image's edge (the pager may page).
 */
public interface DragPositionListener {
    void onDragStart();

    void onDragEnd();

    default void onDragInside() {
        onDragStart();
    }

    default void onDragAtEdge() {
        onDragEnd();
    }
}
