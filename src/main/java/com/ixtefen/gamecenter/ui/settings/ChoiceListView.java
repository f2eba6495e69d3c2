/*
 * Shows a list of display names, each paired by position with a code, and checks the row whose
 * code matches current(). A tap passes the code at the tapped position to choose(). Subclasses
 * supply only the caption and array resources, current() and choose(). The list must be set up in
 * initViews() before any tap can arrive.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * A settings list of named choices with the current one checked; a tap chooses.
 */
abstract class ChoiceListView extends BBBaseActionView implements AdapterView.OnItemClickListener {
    /**
     * Resolved once in the constructor. Must be the same length and order as the names array,
     * because a tapped position indexes straight into it.
     */
    private final String[] codes;
    private final int caption;
    private final int names;

    ChoiceListView(Context context, int caption, int names, int codes) {
        super(context);
        this.caption = caption;
        this.names = names;
        this.codes = getResources().getStringArray(codes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_listview_common_inset;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(caption);
        ListView list = (ListView) contentView;
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(names)));
        // If codes are {"en","th"} and current() returns "th", only row 1 is checked. With no
        // match, no row is checked. In single-choice mode a later match would replace an earlier
        // one.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(current())) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(this);
    }

    /** The code of the current choice. */
    abstract String current();

    abstract void choose(String code);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        choose(codes[position]);
    }
}
