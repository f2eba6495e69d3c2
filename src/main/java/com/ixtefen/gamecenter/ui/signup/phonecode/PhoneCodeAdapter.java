/*
 * The full list is kept apart from the shown rows. Each filter therefore rebuilds the rows from
 * all countries instead of narrowing the previous result.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The countries of a picker, one row each ("Vietnam (+84)"), narrowed by a search.
 */
final class PhoneCodeAdapter extends ArrayAdapter<PhoneCode> implements ViewLifecycle {
    private final List<PhoneCode> all;

    PhoneCodeAdapter(Context context, List<PhoneCode> all) {
        super(context, android.R.layout.simple_list_item_1);
        this.all = all;
        addAll(all);
    }

    @Override
    public void filter(String query) {
        clear();
        for (PhoneCode code : all) {
            // A null query, sent when the search closes, brings back every country in the table's
            // sorted order.
            if (query == null || code.matches(query)) {
                add(code);
            }
        }
    }
}
