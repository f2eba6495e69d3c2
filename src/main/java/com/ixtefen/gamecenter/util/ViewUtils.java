package com.ixtefen.gamecenter.util;

import android.view.View;
import android.widget.TextView;

/**
 * Small helpers for the child views of a screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setChildText(View root, int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void setChildClick(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }

    public static void setVisibility(View root, int id, int visibility) {
        root.findViewById(id).setVisibility(visibility);
    }
}
