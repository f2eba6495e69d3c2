/*
 * Shared by the grade and level pickers. The grade flag chooses the label and how many numbers are
 * offered (GRADE_COUNT or LEVEL_COUNT). The chosen number is stored on the activity before
 * populateViews redraws with it.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.fo3.R;

/**
 * The detail screen's grade or level picker: the attributes, position ratings and price are shown
 * again at the chosen value.
 */
abstract class DetailUpgradeClickListener implements View.OnClickListener {
    private final FIFAPlayerDetailActivity activity;
    private final boolean grade;

    DetailUpgradeClickListener(FIFAPlayerDetailActivity activity, boolean grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        final String label = activity.getString(grade ? R.string.com_ixtefen_gamecenter_grade_plus_one
                : R.string.com_ixtefen_gamecenter_level_plus_one);
        ChoiceDialog.pickNumber(activity, label, grade ? PlayerListUtils.GRADE_COUNT : PlayerListUtils.LEVEL_COUNT,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int value) {
                        // value is already 1-based from pickNumber: the third row of the level
                        // picker stores level 3 and shows the label followed by " 3".
                        if (grade) {
                            activity.grade = value;
                            activity.gradeText.setText(label + " " + value);
                        } else {
                            activity.level = value;
                            activity.levelText.setText(label + " " + value);
                        }
                        // Runs after the field is set, since the redraw reads grade and level from
                        // the activity.
                        activity.populateViews();
                    }
                });
    }
}
