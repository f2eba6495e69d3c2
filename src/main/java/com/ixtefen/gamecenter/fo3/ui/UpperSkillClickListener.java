/*
 * Opens the star-count dialog for the upper skill bound. lowerLimit is false, so a pick below the
 * lower bound pulls that bound down.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The most skill-move stars of the search (a choice below the fewest lowers those too).
 */
final class UpperSkillClickListener implements View.OnClickListener {
    private final FIFAAdvanceSearchView view;
    private final TextView lower;
    private final TextView upper;

    UpperSkillClickListener(FIFAAdvanceSearchView view, TextView lower, TextView upper) {
        this.view = view;
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public void onClick(View v) {
        int upperValue = (Integer) upper.getTag();
        // An unset upper bound, meaning a negative tag, opens with MAX_STARS (5) marked; a set
        // bound opens on its own value.
        view.showSkillMovesDialog(upper, upperValue < 0 ? SkillMovesCallback.MAX_STARS : upperValue,
                SkillMovesCallback.MAX_STARS, lower, false);
    }
}
