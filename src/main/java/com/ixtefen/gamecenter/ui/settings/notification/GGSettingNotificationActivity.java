/*
 * Activity whose whole content is a NotificationSettingView built with this activity as context,
 * after the base class prepares its content.
 */
package com.ixtefen.gamecenter.ui.settings.notification;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGSettingNotificationActivity extends BBBaseActionActivity
{

    public GGSettingNotificationActivity()
    {
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new NotificationSettingView(this));
    }
}
