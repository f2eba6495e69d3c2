/*
 * Sets OpenScreenClickListener's screen to GGMyProfileActivity; AvatarClickListener reuses this
 * for the avatar.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.ui.profile.GGMyProfileActivity;

/** The me tab's row that opens GGMyProfileActivity. */
class MyProfileClickListener extends OpenScreenClickListener {
    MyProfileClickListener(GGMeTabFragment fragment) {
        super(fragment, GGMyProfileActivity.class);
    }
}
