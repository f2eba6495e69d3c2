/*
 * The view holder for a category heading row in a contact list; it only keeps the row's view.
 */
package com.ixtefen.gxx.contacts.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row of a category heading in a contact list.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
