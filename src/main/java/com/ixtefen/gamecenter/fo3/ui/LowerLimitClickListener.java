/*
 * Offers lower rating limits for the search: only ratingLimits strictly below the upper field's
 * tag are listed, and the shared pick dialog writes the choice into the lower field. The static
 * pick also serves other rating fields, each caller choosing the tag that means no limit.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * The lowest rating of the search: no limit, or a threshold below the highest rating chosen.
 */
final class LowerLimitClickListener implements View.OnClickListener {
    private final TextView upper;
    private final TextView lower;

    LowerLimitClickListener(FIFAAdvanceSearchView view, TextView upper, TextView lower) {
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public void onClick(View v) {
        List<Integer> values = new ArrayList<>();
        for (int limit : FIFAAdvanceSearchView.ratingLimits) {
            // The upper tag must hold an Integer. With an upper tag of 90, only limits below 90
            // are offered, so the lower limit never reaches the upper one.
            if (limit < (Integer) upper.getTag()) {
                values.add(limit);
            }
        }
        // 1 is the tag written when "no limit" is chosen for the lower bound.
        pick(v.getContext(), lower, values, 1);
    }

    /** A rating picker: "no limit" (the tag noLimit) or one of the values (the tag and text). */
    static void pick(Context context, final TextView target, final List<Integer> values, final int noLimit) {
        List<String> items = new ArrayList<>();
        items.add(context.getString(Strings.com_ixtefen_gamecenter_no_limit));
        for (int value : values) {
            items.add(String.valueOf(value));
        }
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_fo3_rating), items,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        // Row 0 is "no limit". The selected state marks whether a real limit is
                        // set, and row 2 stores values.get(1) as both text and tag.
                        if (which == 0) {
                            target.setText(Strings.com_ixtefen_gamecenter_no_limit);
                            target.setTag(noLimit);
                            target.setSelected(false);
                        } else {
                            target.setText(String.valueOf(values.get(which - 1)));
                            target.setTag(values.get(which - 1));
                            target.setSelected(true);
                        }
                    }
                });
    }
}
