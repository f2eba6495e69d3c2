/*
 * Sets OpenScreenClickListener's screen to GGFacebookAccountActivity; a tap starts it through the
 * parent's onClick.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.ui.facebook.GGFacebookAccountActivity;

/** The me tab's row that opens GGFacebookAccountActivity. */
class FacebookClickListener extends OpenScreenClickListener {
    FacebookClickListener(GGMeTabFragment fragment) {
        super(fragment, GGFacebookAccountActivity.class);
    }
}
