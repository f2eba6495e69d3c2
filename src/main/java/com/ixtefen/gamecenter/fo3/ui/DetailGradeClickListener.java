package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.fo3.R;

/**
 * The detail screen's grade: the attributes, position ratings and price of the chosen grade.
 */
final class DetailGradeClickListener implements View.OnClickListener {
    private final FIFAPlayerDetailActivity activity;

    DetailGradeClickListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String label = activity.getString(R.string.com_ixtefen_gamecenter_grade_plus_one);
        ChoiceDialog.pickNumber(activity, label, PlayerListUtils.GRADE_COUNT, new ChoiceDialog.Callback() {
            @Override
            public void onChoice(int grade) {
                activity.grade = grade;
                activity.gradeText.setText(label + " " + grade);
                activity.populateViews();
            }
        });
    }
}
