/*
 * Puts every field of the advanced search form back to its empty state. Texts are cleared, tags
 * are set to the values SearchClickListener treats as "no criterion", selection is removed and the
 * season checks are dropped. The form supplies the rating defaults and owns the season adapter.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.Strings;

/**
 * Reset: every criterion of the form back to "any".
 */
final class ResetClickListener implements View.OnClickListener {
    private final FIFAAdvanceSearchView view;
    private final EditText name;
    private final TextView lowerLimit;
    private final TextView upperLimit;
    private final TextView continent;
    private final TextView country;
    private final TextView league;
    private final TextView club;
    private final TextView position;
    private final TextView detail;
    private final TextView lowerSkill;
    private final TextView upperSkill;

    ResetClickListener(FIFAAdvanceSearchView view, EditText name, TextView lowerLimit, TextView upperLimit,
            TextView continent, TextView country, TextView league, TextView club, TextView position,
            TextView detail, TextView lowerSkill, TextView upperSkill) {
        this.view = view;
        this.name = name;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.continent = continent;
        this.country = country;
        this.league = league;
        this.club = club;
        this.position = position;
        this.detail = detail;
        this.lowerSkill = lowerSkill;
        this.upperSkill = upperSkill;
    }

    @Override
    public void onClick(View v) {
        name.setText("");
        // The rating limits take their defaults from the form rather than from a fixed tag set
        // here.
        view.setLimitDefaults(lowerLimit, upperLimit);
        continent.setText("");
        // The continent field alone gets a label string as its tag rather than an empty value.
        continent.setTag(Strings.com_ixtefen_gamecenter_label_continent);
        reset(country, "");
        // SearchClickListener's appendNumber leaves out -1 for league, club and skill, and its
        // appendText skips an empty tag. So these resets drop each of those criteria from the next
        // search.
        reset(league, -1);
        reset(club, -1);
        reset(position, "");
        reset(detail, "");
        reset(lowerSkill, -1);
        reset(upperSkill, -1);
        view.seasonAdapter.clearChecked();
    }

    private static void reset(TextView field, Object none) {
        field.setText("");
        field.setTag(none);
        field.setSelected(false);
    }
}
