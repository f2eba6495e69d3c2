/*
 * Handles a pick in the skill-moves list. The chosen star count is written to the field both as
 * text and as its Integer tag, which other listeners read back. When the pick crosses the opposite
 * bound, that bound's field is moved to the same count. A tag of -1 on the opposite field is never
 * moved.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A chosen number of skill-move stars: the field shows and keeps it (its tag); the other bound is
 * moved along when the choice passes it.
 */
final class SkillMovesDialogCallback implements MaterialDialog.ListCallback {
    private final SkillMovesCallback adapter;
    private final TextView textView;
    private final TextView otherTextView;
    private final boolean lowerLimit;

    SkillMovesDialogCallback(FIFAAdvanceSearchView view, SkillMovesCallback adapter, TextView textView,
            TextView otherTextView, boolean lowerLimit) {
        this.adapter = adapter;
        this.textView = textView;
        this.otherTextView = otherTextView;
        this.lowerLimit = lowerLimit;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        int stars = adapter.getItem(position);
        set(textView, stars);
        // The other field's tag must already hold an Integer, or this cast fails.
        int other = (Integer) otherTextView.getTag();
        // For a lower bound, picking 4 while the upper holds 3 raises the upper to 4. For an upper
        // bound, picking 2 while the lower holds 3 lowers it to 2. Equal values are left as they
        // are.
        if (other != -1 && (lowerLimit ? stars > other : stars < other)) {
            set(otherTextView, stars);
        }
    }

    private static void set(TextView field, int stars) {
        field.setTag(stars);
        field.setText(stars(stars));
        field.setSelected(true);
    }

    /**
     * Appends one star per count, so 3 gives three stars, and a count of zero or less gives an
     * empty string.
     */
    static String stars(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append('★');
        }
        return text.toString();
    }
}
