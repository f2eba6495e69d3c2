/*
 * Binds the global notification switch to its stored boolean preference and opens the group
 * notification screen from its row.
 */
package com.ixtefen.gamecenter.ui.settings.notification;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The notification settings: the switch that the push handlers read ("pref_global_notification")
 * and the row to the group notification settings.
 */
final class NotificationSettingView extends BBBaseActionView implements View.OnClickListener {
    NotificationSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_setting_notification;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_notification);
        // The stored value defaults to true, so the switch shows on until the user turns it off.
        PreferenceSwitch.bind((CompoundButton) findViewById(R.id.com_ixtefen_gamecenter_switch_notification), "pref_global_notification");
        findViewById(R.id.com_ixtefen_gamecenter_settings_group_notification).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        startActivity(GGSettingGroupNotificationActivity.class);
    }
}
