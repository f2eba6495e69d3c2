/*
 * Reuses the shared open-screen click behavior, fixed to the settings activity.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.ui.settings.GGSettingsActivity;

/** The me tab's row that opens GGSettingsActivity. */
class SettingsClickListener extends OpenScreenClickListener {
    SettingsClickListener(GGMeTabFragment fragment) {
        super(fragment, GGSettingsActivity.class);
    }
}
