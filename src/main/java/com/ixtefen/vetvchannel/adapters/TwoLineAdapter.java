/*
 * Base for the VeTV list adapters: rows use the platform's two-line item layout, and subclasses
 * supply only the two texts for each position.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A list of two-line rows (the VeTV channels, schedule and pickers).
 */
abstract class TwoLineAdapter extends BaseAdapter {
    final Context context;

    TwoLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay the same across data changes.
        return position;
    }

    abstract CharSequence getTitle(int position);

    abstract CharSequence getSubtitle(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and both of its texts are overwritten, so a subclass that
        // returns "" clears the old subtitle.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getTitle(position));
        ((TextView) row.findViewById(android.R.id.text2)).setText(getSubtitle(position));
        return row;
    }
}
