/*
 * Opens the skill-moves dialog for the lower star limit, bounding its range by the current lower
 * and upper tags.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The fewest skill-move stars of the search, up to the most chosen.
 */
final class LowerSkillClickListener implements View.OnClickListener {
    private final FIFAAdvanceSearchView view;
    private final TextView upper;
    private final TextView lower;

    LowerSkillClickListener(FIFAAdvanceSearchView view, TextView upper, TextView lower) {
        this.view = view;
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public void onClick(View v) {
        int upperValue = (Integer) upper.getTag();
        int lowerValue = (Integer) lower.getTag();
        // Both tags must be Integers, and a negative one means unset. A lower of -1 and an upper
        // of 4 give a range of 1 to 4; an unset upper uses MAX_STARS.
        view.showSkillMovesDialog(lower, lowerValue < 0 ? 1 : lowerValue,
                upperValue < 0 ? SkillMovesCallback.MAX_STARS : upperValue, upper, true);
    }
}
