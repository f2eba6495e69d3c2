/*
 * Shows the other-settings screen by creating an OthersView with this activity passed twice and
 * setting it as content after the base setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGOthersActivity extends BBBaseActionActivity
{

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        OthersView othersview = new OthersView(this, this);
        setContentView(othersview);
    }

    public GGOthersActivity()
    {
    }
}
