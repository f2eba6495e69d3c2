/*
 * Lets the user pick the top players' season filter from the stored seasons, with "--" first for
 * all seasons, and then refreshes the view.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.List;

/**
 * The season filter of the top players: all seasons ("--") or one of the database's seasons.
 */
final class SeasonClickListener implements View.OnClickListener {
    private final FIFATopPlayersView view;

    SeasonClickListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final List<String> seasons = new SharedPrefs().getSeasons();
        // getSeasons returns a fresh list, so adding to it changes no stored value. The insert
        // makes index 0 the "all" choice.
        seasons.add(0, "--");
        ChoiceDialog.show(v.getContext(), ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_season_upper),
                seasons, new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        String season = seasons.get(which);
                        // "--" itself becomes the filter for all seasons. For example, ["--",
                        // "2019", "2018"] with which 2 sets the filter to "2018" and shows
                        // "▼2018".
                        view.seasonFilter = season;
                        ((TextView) v).setText("▼" + (which == 0
                                ? ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_season_upper) : season));
                        view.refresh();
                    }
                });
    }
}
