/*
 * A single callback: isCollapsed is true when the text is cut and false when it is shown whole.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

/**
 * Told when a comment text is cut to its line limit or shown whole.
 */
public interface CollapseChangeListener {
    void onCollapseChanged(boolean isCollapsed);
}
