/*
 * Presenter for a non-buddy user's profile; it uses the stranger menu and passes the user record's
 * account name as the name for the add-buddy screen.
 */
package com.ixtefen.gamecenter.ui.profile;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gas.R;

/** The profile of a user who is no buddy: add as buddy, block. */
class StrangerProfilePresenter extends ProfilePresenter {
    StrangerProfilePresenter(AvatarLoader user) {
        super(user.userId, user.getName());
    }

    @Override
    int getMenuResId() {
        return R.menu.option_profile_stranger;
    }
}
