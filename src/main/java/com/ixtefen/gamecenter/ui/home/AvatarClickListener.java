/*
 * Inherits everything from MyProfileClickListener, so a tap opens GGMyProfileActivity.
 */
package com.ixtefen.gamecenter.ui.home;

/** The me tab's avatar opens the user's own profile, as the profile row does. */
final class AvatarClickListener extends MyProfileClickListener {
    AvatarClickListener(GGMeTabFragment fragment) {
        super(fragment);
    }
}
