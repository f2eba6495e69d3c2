/*
 * Base activity for the sign-up screens: it turns on the action bar, lets the screen open without
 * a signed-in user, and keeps extraBundle across instance-state save and restore under the
 * "extra_bundle" key.
 */
package com.ixtefen.gamecenter.ui.signup.base;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGSignUpBaseActivity extends BBBaseActionActivity {
    public Bundle extraBundle;

    @Override
    protected boolean isActionBarEnabled() {
        return true;
    }

    /** The sign-up screens show before anyone is signed in. */
    @Override
    protected boolean isLoginExempt() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (extraBundle != null) {
            outState.putBundle("extra_bundle", extraBundle);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If extraBundle was null when the state was saved, nothing was stored, so this restores
        // null.
        extraBundle = savedInstanceState.getBundle("extra_bundle");
    }
}
