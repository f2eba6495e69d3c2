/*
 * Binds the group notification switch to its stored boolean preference.
 */
package com.ixtefen.gamecenter.ui.settings.notification;

import android.content.Context;
import android.widget.CompoundButton;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The group notification setting: whether messages of the user's groups notify
 * ("pref_group_notification").
 */
final class GroupNotificationSettingView extends BBBaseActionView {
    GroupNotificationSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_setting_group_notification;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_group_notification);
        // bind sets the switch from the stored value, which defaults to on. Only after that does
        // it start writing changes back.
        PreferenceSwitch.bind((CompoundButton) findViewById(R.id.com_ixtefen_gamecenter_switch_group_notification), "pref_group_notification");
    }
}
