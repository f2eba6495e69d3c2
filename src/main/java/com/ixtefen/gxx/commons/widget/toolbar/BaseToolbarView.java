/*
 * The root of a gxx screen: a vertical layout that inflates the shared toolbar layout first, keeps
 * its Toolbar, and then adds the subclass's content view below it.
 */
package com.ixtefen.gxx.commons.widget.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gas.R;

/**
 * The root view of a gxx screen: its toolbar above the content that createContentView makes.
 */
public abstract class BaseToolbarView extends LinearLayout {
    private final Toolbar toolbar;

    public BaseToolbarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the toolbar layout's views as the first children.
        inflate(context, R.layout.com_ixtefen_gamecenter_gxx_toolbar, this);
        toolbar = (Toolbar) findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        // Runs inside the constructor, before the subclass's own fields are initialised, so
        // createContentView must not rely on them.
        View content = createContentView(context);
        // Returning null leaves a screen that shows only the toolbar.
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract View createContentView(Context context);

    public Toolbar getToolbar() {
        return toolbar;
    }
}
