/*
 * Fixes OpenScreenClickListener's screen to GGAccountActivity; the parent class handles the click
 * itself.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.ui.settings.GGAccountActivity;

/** The me tab's row that opens GGAccountActivity. */
class AccountClickListener extends OpenScreenClickListener {
    AccountClickListener(GGMeTabFragment fragment) {
        super(fragment, GGAccountActivity.class);
    }
}
