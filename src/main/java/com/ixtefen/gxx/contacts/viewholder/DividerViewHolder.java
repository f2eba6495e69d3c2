/*
 * The view holder for a divider row between sections of a contact list; it only keeps the row's
 * view.
 */
package com.ixtefen.gxx.contacts.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider row between the sections of a contact list.
 */
public class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
