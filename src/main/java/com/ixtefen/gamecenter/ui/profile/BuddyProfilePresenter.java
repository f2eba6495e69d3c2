/*
 * Presenter for a buddy's profile that uses the buddy menu.
 */
package com.ixtefen.gamecenter.ui.profile;

import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gas.R;

/** A buddy's profile: remove, block, set tags. */
class BuddyProfilePresenter extends ProfilePresenter {
    BuddyProfilePresenter(BuddyInfo buddy) {
        // The name is null when the buddy has no user record; the id is taken in every case.
        super(buddy.userId, buddy.getUserInfo() == null ? null : buddy.getUserInfo().getName());
    }

    @Override
    int getMenuResId() {
        return R.menu.option_profile_buddy;
    }
}
