/*
 * Buddy profile presenter for a group admin: it swaps in the admin buddy menu and checks the
 * group-removal item before falling back to the buddy items.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.view.MenuItem;

import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gas.R;

/** A buddy's profile seen by an admin of a group the buddy is in: also remove from the group. */
final class AdminProfilePresenter extends BuddyProfilePresenter {
    private final int groupId;

    AdminProfilePresenter(BuddyInfo buddy, int groupId) {
        super(buddy);
        this.groupId = groupId;
    }

    @Override
    int getMenuResId() {
        return R.menu.option_profile_admin_buddy;
    }

    @Override
    boolean onMenuItem(MenuItem item, Activity activity) {
        // The admin item is tried first, so only other items reach the buddy handling.
        return onAdminMenuItem(item, activity, userId, groupId) || super.onMenuItem(item, activity);
    }
}
