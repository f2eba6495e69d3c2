/*
 * One-method callback that TagItemViewHolder calls when its row is clicked.
 */
package com.ixtefen.gxx.tag.taglist;

/**
 * Told of the "add a tag" row of a tag list.
 */
public interface TagListListener {
    void onAddTag();
}
