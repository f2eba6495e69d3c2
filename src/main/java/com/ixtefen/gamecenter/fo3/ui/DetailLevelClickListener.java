package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.fo3.R;

/**
 * The detail screen's level: the attributes and position ratings at the chosen level.
 */
final class DetailLevelClickListener implements View.OnClickListener {
    private final FIFAPlayerDetailActivity activity;

    DetailLevelClickListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String label = activity.getString(R.string.com_ixtefen_gamecenter_level_plus_one);
        ChoiceDialog.pickNumber(activity, label, PlayerListUtils.LEVEL_COUNT, new ChoiceDialog.Callback() {
            @Override
            public void onChoice(int level) {
                activity.level = level;
                activity.levelText.setText(label + " " + level);
                activity.populateViews();
            }
        });
    }
}
