/*
 * Adds nothing to its parent: every event redraws the home tab badges.
 */
package com.ixtefen.gamecenter.ui.home;

/** "update": something the badges show changed; they are shown again, as for an unread count change. */
final class UpdateEventListener extends UnreadCountListener {
    UpdateEventListener(HomeTabActivity activity) {
        super(activity);
    }
}
