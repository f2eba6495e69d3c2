/*
 * Shows the privacy settings by creating a PrivacyView with this activity as its context and
 * setting it as content after the base setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGSettingPrivacyActivity extends BBBaseActionActivity
{

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        PrivacyView privacyview = new PrivacyView(this);
        setContentView(privacyview);
    }

    public GGSettingPrivacyActivity()
    {
    }
}
