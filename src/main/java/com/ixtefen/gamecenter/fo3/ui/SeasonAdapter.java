/*
 * Keeps a set of checked seasons beside the adapter's items and mirrors it in each row's selected
 * state.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixtefen.gamecenter.fo3.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The advanced search's season grid: a tap on a season checks or unchecks it; the checked ones
 * are the search's seasons (none checked: every season).
 */
final class SeasonAdapter extends ArrayAdapter<String> {
    /**
     * A LinkedHashSet keeps tap order and holds no duplicates, so getCheckedSeasons returns
     * seasons in the order they were checked. For example, tapping "2019" and then "2017" gives
     * "2019", "2017".
     */
    private final Set<String> checked = new LinkedHashSet<>();

    SeasonAdapter(Context context) {
        super(context, R.layout.com_ixtefen_gamecenter_fo3_season_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final String season = getItem(position);
        view.setSelected(checked.contains(season));
        // Each bind attaches a listener for that row's season, so a recycled view acts for its
        // current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the season was not checked, so one tap checks a season
                // and the next tap unchecks it.
                if (!checked.remove(season)) {
                    checked.add(season);
                }
                v.setSelected(checked.contains(season));
            }
        });
        return view;
    }

    @Override
    public void clear() {
        super.clear();
        // Clearing the items also drops the checks, so no check outlives its season.
        checked.clear();
    }

    List<String> getCheckedSeasons() {
        return new ArrayList<>(checked);
    }

    void clearChecked() {
        checked.clear();
        notifyDataSetChanged();
    }
}
