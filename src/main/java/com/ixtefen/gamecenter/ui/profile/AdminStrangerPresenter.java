/*
 * Stranger profile presenter for a group admin, keeping the group id for the removal request.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.view.MenuItem;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gas.R;

/** A member's profile seen by an admin of the group, for a member who is no buddy. */
final class AdminStrangerPresenter extends StrangerProfilePresenter {
    private final int groupId;

    AdminStrangerPresenter(AvatarLoader user, int groupId) {
        super(user);
        this.groupId = groupId;
    }

    @Override
    int getMenuResId() {
        return R.menu.option_profile_admin_stranger;
    }

    @Override
    boolean onMenuItem(MenuItem item, Activity activity) {
        // The remove-from-group item is matched first; any other item falls through to the
        // stranger items, and false means no handler took it.
        return onAdminMenuItem(item, activity, userId, groupId) || super.onMenuItem(item, activity);
    }
}
