/*
 * Shares one picker for grade and level on either side of the player comparison. The two flags
 * choose the label and range for ChoiceDialog.pickNumber. On a choice, they also select which of
 * the activity's four value fields and texts to update before the comparison is redrawn.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;

/**
 * A grade or level picker of one side of the comparison: the side is compared again at the
 * chosen value.
 */
abstract class SideUpgradeClickListener implements View.OnClickListener {
    private final FIFAPlayerCompareActivity activity;
    private final boolean left;
    private final boolean grade;

    SideUpgradeClickListener(FIFAPlayerCompareActivity activity, boolean left, boolean grade) {
        this.activity = activity;
        this.left = left;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        // The label is taken once and reused both as the picker title and in the result text.
        final String label = activity.getString(grade ? R.string.com_ixtefen_gamecenter_grade_plus_one
                : R.string.com_ixtefen_gamecenter_level_plus_one);
        ChoiceDialog.pickNumber(activity, label, grade ? PlayerListUtils.GRADE_COUNT : PlayerListUtils.LEVEL_COUNT,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int value) {
                        TextView text;
                        // grade and left together select one of four cases. For example,
                        // RightGradeClickListener passes left false and grade true, which lands in
                        // the second case.
                        if (grade && left) {
                            activity.leftGrade = value;
                            text = activity.gradeLeft;
                        } else if (grade) {
                            activity.rightGrade = value;
                            text = activity.gradeRight;
                        } else if (left) {
                            activity.leftLevel = value;
                            text = activity.levelLeft;
                        } else {
                            activity.rightLevel = value;
                            text = activity.levelRight;
                        }
                        // For example, value 3 shows the label followed by " 3". The value is
                        // stored before showComparison, so the redraw uses it.
                        text.setText(label + " " + value);
                        FIFAPlayerCompareActivity.showComparison(activity);
                    }
                });
    }
}
