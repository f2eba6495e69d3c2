/*
 * Uses the same list and tap handling as PhoneCodeView with its own caption. It shares its adapter
 * with the activity so the search listeners can filter it.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.content.Context;

import com.ixtefen.gas.R;

/**
 * The country picker with its search: the screen's search box narrows the list.
 */
final class PhoneCodeSelectionView extends PhoneCodeView {
    private final GGPhoneCodeSelectionActivity activity;

    PhoneCodeSelectionView(GGPhoneCodeSelectionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_country);
        // Must come after super.initViews(), which creates the adapter; until then
        // activity.adapter is null and the search listeners skip filtering.
        activity.adapter = adapter;
    }
}
