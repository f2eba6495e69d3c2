package com.ixtefen.gamecenter.util;

import android.view.View;

/**
 * Shortcuts for a view looked up by id inside a root view; a missing view is skipped.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setVisibility(View root, int id, int visibility) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
