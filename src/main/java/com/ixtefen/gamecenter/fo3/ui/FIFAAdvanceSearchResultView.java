/*
 * Builds the advanced search's result screen from a list of player ids and a total. The toolbar
 * title shows the count, its up arrow finishes the given activity, and the list view receives the
 * ids.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.fo3.R;

import java.util.ArrayList;

/**
 * The advanced search's results: how many players were found, and the list of them.
 */
final class FIFAAdvanceSearchResultView extends LinearLayout {
    FIFAAdvanceSearchResultView(Context context, final Activity activity, ArrayList<Integer> spids, int count) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_search_result, this);
        // A null list is treated as no results.
        if (spids == null) {
            spids = new ArrayList<>();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        toolbar.setTitle(getResources().getString(R.string.com_ixtefen_gamecenter_fo3_players_found,
                count < 0 ? spids.size() : count));
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The empty view follows the ids actually given, not count.
        findViewById(R.id.com_ixtefen_gamecenter_fo3_search_empty).setVisibility(spids.isEmpty() ? VISIBLE : GONE);
        ((PlayerListView) findViewById(R.id.com_ixtefen_gamecenter_fo3_search_result)).setSpids(spids);
    }
}
