/*
 * Supplies the rows of the skill-moves choice list. Row position p stands for p + 1 stars, and its
 * text comes from SkillMovesDialogCallback.stars. The row whose count equals defChoice is drawn
 * selected.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of the skill-moves dialog: 1 to maxChoice stars, the current choice marked.
 */
final class SkillMovesCallback extends BaseAdapter {
    static final int MAX_STARS = 5;
    private final int defChoice;
    private final int maxChoice;

    SkillMovesCallback(FIFAAdvanceSearchView view, int defChoice, int maxChoice) {
        this.defChoice = defChoice;
        this.maxChoice = maxChoice;
    }

    @Override
    public int getCount() {
        // There is one row per star count, so a maxChoice of 5 gives rows for 1 to 5 stars, and 0
        // gives an empty list.
        return maxChoice;
    }

    @Override
    public Integer getItem(int position) {
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one. The cast holds because
        // simple_list_item_1 is a single TextView.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(SkillMovesDialogCallback.stars(getItem(position)));
        // getItem returns an Integer, so comparing it with the int defChoice unboxes it and
        // compares values. With defChoice 3, only position 2 is selected.
        row.setSelected(getItem(position) == defChoice);
        return row;
    }
}
