/*
 * Two marker objects told apart by identity; the private constructor keeps them the only
 * instances.
 */
package com.ixtefen.gamecenter.ui.control;

/**
 * Span objects that mark the part of a text to be shortened by BBTrimmedTextView, at its start or
 * at its end.
 */
public final class EllipsisMarker {
    public static final EllipsisMarker ELLIPSIS_AT_START = new EllipsisMarker();
    public static final EllipsisMarker ELLIPSIS_AT_END = new EllipsisMarker();

    private EllipsisMarker() {
    }
}
