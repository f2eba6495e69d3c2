/*
 * Shows the main settings screen by creating a SettingsView, passed this activity twice, and
 * setting it as content after the base setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGSettingsActivity extends BBBaseActionActivity
{

    public GGSettingsActivity()
    {
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        SettingsView settingsview = new SettingsView(this, this);
        setContentView(settingsview);
    }
}
