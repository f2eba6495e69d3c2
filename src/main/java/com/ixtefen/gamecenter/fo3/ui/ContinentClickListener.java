/*
 * Runs a two-step picker for the search form. The first dialog lists the continents; choosing one
 * resets the country and opens a second dialog of its countries, headed by an "all" row. The
 * choices live in the TextViews' text and tags, which the form reads later.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.CountryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The continent of the search, then one of its countries (or all of them). The continent field's
 * tag is the continent's label, the country field's tag the country's name ("" for any).
 */
final class ContinentClickListener implements View.OnClickListener {
    /**
     * Keys are string resource ids of continent names; each value is that continent's countries.
     */
    private final Map<Integer, List<CountryInfo>> continents;
    private final TextView continentText;
    private final TextView countryText;

    /**
     * The raw Map is stored unchecked, so its keys must be Integer resource ids and its values
     * lists of CountryInfo.
     */
    @SuppressWarnings("unchecked")
    ContinentClickListener(FIFAAdvanceSearchView view, Map continents, TextView continentText, TextView countryText) {
        this.continents = continents;
        this.continentText = continentText;
        this.countryText = countryText;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        final List<Integer> labels = new ArrayList<>(continents.keySet());
        // Sorted by resource id value rather than by displayed name, so the order is the same on
        // every tap.
        Collections.sort(labels);
        List<String> names = new ArrayList<>();
        for (int label : labels) {
            names.add(context.getString(label));
        }
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_label_continent), names,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        // labels is the sorted id list behind the dialog rows, so the index maps
                        // straight back to the resource id.
                        int label = labels.get(which);
                        continentText.setText(label);
                        continentText.setTag(label);
                        // Cleared before the country dialog opens, so dismissing that dialog
                        // leaves "any country".
                        countryText.setText("");
                        countryText.setTag("");
                        pickCountry(context, continents.get(label));
                    }
                });
    }

    private void pickCountry(Context context, final List<CountryInfo> countries) {
        // A continent with null or no countries gets no second dialog, and the country stays "".
        if (countries == null || countries.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(context.getString(R.string.com_ixtefen_gamecenter_fo3_all));
        for (CountryInfo country : countries) {
            names.add(country.name);
        }
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_fo3_country), names,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        // Row 0 is "all", so the rows are offset by one: which 3 picks
                        // countries.get(2).
                        String name = which == 0 ? "" : countries.get(which - 1).name;
                        countryText.setText(name);
                        countryText.setTag(name);
                    }
                });
    }
}
