/*
 * Base screen whose root is a toolbar view with a FrameLayout as its content. A subclass's
 * setContentView(int) fills that frame instead of replacing the window, and the toolbar is shown
 * or hidden once, when the root is built.
 */
package com.ixtefen.gxx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;

/**
 * Base of the gxx screens that show a page with its comments: the screen's layout goes under the
 * toolbar, which shows when isToolbarVisible().
 */
public abstract class CommentHost extends BaseGarenaActivity {
    private FrameLayout content;

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        BaseToolbarView root = new BaseToolbarView(this) {
            @Override
            protected View createContentView(Context context) {
                content = new FrameLayout(context);
                return content;
            }
        };
        // isToolbarVisible is read only here, at creation; showing or hiding the toolbar later has
        // to be done on the toolbar itself.
        root.getToolbar().setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        return root;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Before the frame exists, the call falls back to the normal window content.
        if (content == null) {
            super.setContentView(layoutResID);
            return;
        }
        // A new layout replaces the one before. Inflating into content with attach set to true
        // applies the frame's layout params.
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }
}
