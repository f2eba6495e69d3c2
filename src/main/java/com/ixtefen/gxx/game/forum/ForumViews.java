/*
 * Holds the pieces that the forum screens share. rootView wraps a given layout in the toolbar
 * frame, and AfterTextChanged lets a watcher handle only the final text change.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;

/**
 * What the forum screens build alike: their root view and their text watchers.
 */
public final class ForumViews {
    private ForumViews() {
    }

    /** The toolbar over the layout's content. */
    public static BaseToolbarView rootView(Context context, final int layoutId) {
        // Each call makes a new anonymous toolbar view, which inflates the layout id when the
        // toolbar asks for its content.
        return new BaseToolbarView(context) {
            @Override
            protected View createContentView(Context context) {
                // With no parent passed, the inflated root keeps none of the layout-params
                // attributes that its XML sets.
                return LayoutInflater.from(context).inflate(layoutId, null);
            }
        };
    }

    /** Told when a text has changed. */
    public abstract static class AfterTextChanged implements TextWatcher {
        /**
         * Left empty so that subclasses implement only afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
