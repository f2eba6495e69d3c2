/*
 * Activity with the action bar enabled that finishes itself right after the base onCreate, so it
 * closes as soon as it opens.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class InternalSettingActivity extends BBBaseActionActivity
{

    public InternalSettingActivity()
    {
    }

    @Override
    protected final boolean isActionBarEnabled()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        finish();
    }
}
