/*
 * When the meta info changes, rebinds the search form's continent and country pickers and refills
 * its season grid, using the form's own views and season adapter. The event data is ignored.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.widget.GridView;
import android.widget.TextView;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.fo3.Ids;

/**
 * "country_info_update": the meta info changed, so the form takes the new countries and seasons.
 */
final class CountryInfoUpdateListener implements EventListener {
    private final FIFAAdvanceSearchView view;

    CountryInfoUpdateListener(FIFAAdvanceSearchView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.bindContinentPicker((TextView) view.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_continent),
                (TextView) view.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_country));
        view.populateSeasons((GridView) view.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_season_gridview),
                view.seasonAdapter);
    }
}
