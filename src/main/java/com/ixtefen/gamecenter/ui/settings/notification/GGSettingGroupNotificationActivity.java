/*
 * Activity whose whole content is a GroupNotificationSettingView built with this activity as
 * context, after the base class prepares its content.
 */
package com.ixtefen.gamecenter.ui.settings.notification;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGSettingGroupNotificationActivity extends BBBaseActionActivity
{

    public GGSettingGroupNotificationActivity()
    {
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new GroupNotificationSettingView(this));
    }
}
