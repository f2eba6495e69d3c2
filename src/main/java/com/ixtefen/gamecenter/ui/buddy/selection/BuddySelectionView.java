/*
 * Sets up the multi-select buddy picker with its preselected ids, excluded ids and maximum count,
 * and on confirm returns the picked users' ids as a long array.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The buddy picker of the "select_contact" screen: confirming hands the picked user ids back to the
 * caller as the long[] extra KEY_USER_ID_ARRAY.
 */
final class BuddySelectionView extends BTBuddyMSelectionBaseActionView {

    BuddySelectionView(Context context, Activity activity, List<Integer> selectedIds, List<Integer> excludeIds, int max) {
        super(context);
        // Both lists are copied, so later changes by the caller do not reach the picker.
        setSelectedBuddies(new ArrayList<Integer>(selectedIds));
        setExcludeBuddyList(new ArrayList<Integer>(excludeIds));
        setMaxSelectionNumber(max);
    }

    @Override
    protected String getCaption() {
        return ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_select_buddies);
    }

    @Override
    protected void confirmSelection() {
        List<BuddyItem> picked = selectionHelper.getSelectedItems();
        // The ids keep the helper's order and are widened from each buddy's userId; e.g. picked
        // users 7 and 9 give {7, 9}.
        long[] ids = new long[picked.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = picked.get(i).getBuddy().userId;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_USER_ID_ARRAY", ids));
        // The result is set before the screen closes, so the caller receives it.
        finishActivity();
    }
}
