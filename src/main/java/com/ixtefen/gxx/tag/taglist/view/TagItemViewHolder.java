/*
 * Static factory for the clickable add row of an EmptyAwareAdapter; the private constructor means
 * the class is never instantiated.
 */
package com.ixtefen.gxx.tag.taglist.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;
import com.ixtefen.gxx.tag.taglist.TagListListener;

/**
 * The "add a tag" row at the end of a tag list.
 */
public final class TagItemViewHolder {
    private TagItemViewHolder() {
    }

    public static EmptyAwareAdapter.EmptyViewHolder create(ViewGroup parent, final TagListListener listener) {
        // Because attachToRoot is false, the row takes the parent's layout params without being
        // added to it; the adapter attaches the row.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_ixtefen_gamecenter_tag_list_item_add, parent, false);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the click then does nothing.
                if (listener != null) {
                    listener.onAddTag();
                }
            }
        });
        return new EmptyAwareAdapter.EmptyViewHolder(row);
    }
}
