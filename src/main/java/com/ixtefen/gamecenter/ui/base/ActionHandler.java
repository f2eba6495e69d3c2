/*
 * Adapter base that groups a flat item list into rows of getCellCount cells. getCount gives the
 * number of rows, getItem gives the sublist for one row, and getView reuses or creates a row view
 * and binds it to that sublist. bind attaches the adapter to a ListView and remembers the screen
 * view; release detaches both.
 */
package com.ixtefen.gamecenter.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a list screen shown as rows of a fixed number of cells: bound to the screen's list,
 * released with the screen.
 */
public abstract class ActionHandler<T> extends BaseAdapter {
    protected final ArrayList<T> items = new ArrayList<T>();
    private ListView listView;
    protected BBBaseActionView view;

    /** The number of cells in one row. */
    protected abstract int getCellCount();

    protected abstract View createRow(ViewGroup parent);

    protected abstract void bindRow(View row, List<T> cells);

    public void bind(ListView listView, BBBaseActionView view) {
        this.listView = listView;
        this.view = view;
        listView.setAdapter(this);
    }

    public void release() {
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        view = null;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items in rows of 3 give (7 + 2) / 3 = 3 rows, and no items give 0 rows.
        return (items.size() + getCellCount() - 1) / getCellCount();
    }

    @Override
    public Object getItem(int position) {
        int from = position * getCellCount();
        // The last row may be short; with 7 items, row 2 covers index 6 only. subList returns a
        // view of items, not a copy.
        return items.subList(from, Math.min(from + getCellCount(), items.size()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : createRow(parent);
        bindRow(row, (List<T>) getItem(position));
        return row;
    }
}
