/*
 * Notification center screen whose whole content is one NotificationCenterView, set after the base
 * activity's content setup has run.
 */
package com.ixtefen.gamecenter.ui.notificationcenter;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGNotificationCenterActivity extends BBBaseActionActivity
{
    @Override
    public final void onCreateContent(Bundle savedInstanceState)
    {
        super.onCreateContent(savedInstanceState);
        setContentView(new NotificationCenterView(this));
    }
}
