/*
 * Profile step of mobile sign-up that shows a MobileProfileView, removes the action bar's up arrow
 * and hides the soft keyboard whenever it finishes.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;
import com.ixtefen.gxx.commons.util.KeyboardUtils;

public class GGMobileProfileActivity extends BBBaseImageActionActivity
{

    public GGMobileProfileActivity()
    {
    }

    @Override
    public void finish()
    {
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        super.finish();
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new MobileProfileView(this, this));
        // Removing the up arrow leaves the action bar with no back control, matching the ignored
        // Back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed()
    {
    }
}
