/*
 * Drives a two-step position choice. The first dialog picks a group from GROUPS and sets the
 * detail field to every position that FIFAAdvanceSearchView.positionMap lists for that group. When
 * the group has more than one position, a second dialog offers "all" followed by those positions.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The position group of the search (GK, DF, MF, FW), then one of its positions or all of them.
 * The detail field's tag is the searched positions, comma-separated.
 */
final class PositionClickListener implements View.OnClickListener {
    private static final List<String> GROUPS = Arrays.asList("GK", "DF", "MF", "FW");
    private final TextView groupText;
    private final TextView detailText;

    PositionClickListener(FIFAAdvanceSearchView view, TextView groupText, TextView detailText) {
        this.groupText = groupText;
        this.detailText = detailText;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_fo3_position), GROUPS,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        final String group = GROUPS.get(which);
                        // The map must hold a list for each of the four groups, or
                        // positions.size() below fails. The list is used as is, not copied.
                        final List<String> positions = FIFAAdvanceSearchView.positionMap.get(group);
                        groupText.setText(group);
                        groupText.setTag(group);
                        detailText.setText(group);
                        // This is set before the second dialog opens, so dismissing that dialog
                        // keeps the whole group. For example, positions [CB, LB] give the tag
                        // "CB,LB".
                        detailText.setTag(TextUtils.join(",", positions));
                        if (positions.size() > 1) {
                            List<String> names = new ArrayList<>();
                            names.add(context.getString(R.string.com_ixtefen_gamecenter_fo3_all));
                            names.addAll(positions);
                            ChoiceDialog.show(context, group, names, new ChoiceDialog.Callback() {
                                @Override
                                public void onChoice(int which) {
                                    // Index 0 is the added "all" entry, which keeps the joined
                                    // tag. Index n picks positions.get(n - 1), so 2 picks LB from
                                    // [CB, LB].
                                    if (which > 0) {
                                        detailText.setText(positions.get(which - 1));
                                        detailText.setTag(positions.get(which - 1));
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
