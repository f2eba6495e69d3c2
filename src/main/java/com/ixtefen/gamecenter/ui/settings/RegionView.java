/*
 * Lists the regions from the region arrays. A choice goes to AppState.setRegion and closes the
 * screen.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gas.R;

/**
 * The region list: the chosen region becomes the app's region, which the servers and the home
 * tabs go by.
 */
final class RegionView extends ChoiceListView {
    RegionView(Context context) {
        super(context, R.string.com_ixtefen_gamecenter_label_region, R.array.com_ixtefen_gamecenter_region_names,
                R.array.com_ixtefen_gamecenter_region_codes);
    }

    @Override
    String current() {
        return AppState.getInstance().getRegion();
    }

    @Override
    void choose(String code) {
        AppState.getInstance().setRegion(code);
        // The screen closes right after the choice, so no tapped state is left showing.
        finishActivity();
    }
}
