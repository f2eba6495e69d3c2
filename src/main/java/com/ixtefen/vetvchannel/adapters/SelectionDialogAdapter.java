/*
 * Shows picker rows titled with the item name, and type decides what else a row gets. Types 1 and
 * 2 are plain rows, while type 3 rows also show the description and carry their stream as a
 * StreamTag.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a VeTV picker: channels (type 1), dates (2) or the streams of a live broadcast (3,
 * whose rows carry their stream as the tag).
 */
public class SelectionDialogAdapter extends TwoLineAdapter {
    private final List<SelectionItem> items = new ArrayList<>();
    private int type;

    public SelectionDialogAdapter(Context context) {
        super(context);
    }

    /**
     * This does not refresh the list, so call it before setItems, whose notifyDataSetChanged
     * redraws the rows with the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setItems(List<SelectionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SelectionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    CharSequence getTitle(int position) {
        return items.get(position).name;
    }

    @Override
    CharSequence getSubtitle(int position) {
        return type == 3 ? items.get(position).description : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        SelectionItem item = items.get(position);
        // Setting null for the other types clears a tag left on a recycled row from type 3.
        row.setTag(type == 3 ? new StreamTag(item.streamUrl, item.streamKey) : null);
        return row;
    }
}
