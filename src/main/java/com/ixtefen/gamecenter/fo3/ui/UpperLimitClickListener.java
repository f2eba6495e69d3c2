/*
 * Opens the choice of an upper rating limit. Only the ratingLimits above the lower field's tag are
 * offered, and they are handed to LowerLimitClickListener.pick with 100.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The highest rating of the search: no limit, or a threshold above the lowest rating chosen.
 */
final class UpperLimitClickListener implements View.OnClickListener {
    private final TextView lower;
    private final TextView upper;

    UpperLimitClickListener(FIFAAdvanceSearchView view, TextView lower, TextView upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public void onClick(View v) {
        List<Integer> values = new ArrayList<>();
        for (int limit : FIFAAdvanceSearchView.ratingLimits) {
            // The test is strictly greater: with limits 60, 70 and 80 and a lower tag of 70, only
            // 80 is offered. The lower field's tag must hold an Integer.
            if (limit > (Integer) lower.getTag()) {
                values.add(limit);
            }
        }
        LowerLimitClickListener.pick(v.getContext(), upper, values, 100);
    }
}
