/*
 * Static helpers that find a child by id under a root view and set its text, image, click listener
 * or visibility. setChildText, setChildClick, setText and setImageResource need the view to exist,
 * while setOnClickListener and setVisibility pass over a missing one.
 */
package com.ixtefen.gamecenter.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shortcuts for a view looked up by id inside a root view.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * The view must exist and be a TextView; otherwise a NullPointerException or
     * ClassCastException follows.
     */
    public static void setChildText(View root, int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void setChildClick(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }

    /** A missing view is skipped. */
    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** A missing view is skipped. */
    public static void setVisibility(View root, int id, int visibility) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(View root, int id, int textId) {
        ((TextView) root.findViewById(id)).setText(textId);
    }

    /**
     * Same rule: the id must name an ImageView under root.
     */
    public static void setImageResource(View root, int id, int drawableId) {
        ((ImageView) root.findViewById(id)).setImageResource(drawableId);
    }
}
