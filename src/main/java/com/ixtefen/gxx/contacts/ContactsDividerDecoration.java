/*
 * Decides per row whether the list draws a divider, using the inset dimension as its indent.
 */
package com.ixtefen.gxx.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.recyclerlist.BaseItemDecoration;
import com.ixtefen.gxx.contacts.viewholder.CategoryViewHolder;
import com.ixtefen.gxx.contacts.viewholder.DividerViewHolder;

public class ContactsDividerDecoration extends BaseItemDecoration {

    public ContactsDividerDecoration(Context context) {
        super(context, context.getResources().getDimensionPixelSize(
                R.dimen.com_ixtefen_gamecenter_list_item_divider_inset));
    }

    @Override
    protected boolean shouldDrawDivider(View view, RecyclerView recyclerView) {
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
        if (vh instanceof CategoryViewHolder) {
            // A category row gets a divider only when the next row is also a category. If the next
            // row is not laid out, the lookup returns null and no divider is drawn.
            RecyclerView.ViewHolder nextVh = recyclerView.findViewHolderForAdapterPosition(recyclerView.getChildAdapterPosition(view) + 1);
            return nextVh instanceof CategoryViewHolder;
        } else if (vh instanceof DividerViewHolder) {
            return false;
        } else {
            // Ordinary rows get a divider unless the next row is a divider row, so dividers are
            // not doubled. A next row that is not laid out counts as not being a divider row.
            return !(recyclerView.findViewHolderForAdapterPosition(recyclerView.getChildAdapterPosition(view) + 1) instanceof DividerViewHolder);
        }
    }
}
