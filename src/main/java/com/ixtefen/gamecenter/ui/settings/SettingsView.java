/*
 * Wires each settings row to the screen it opens. initViews gives every row in ROWS the same click
 * listener, and onClick dispatches on the view id.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.settings.notification.GGSettingNotificationActivity;
import com.ixtefen.gas.R;

/**
 * The settings list: each row opens its screen.
 */
final class SettingsView extends BBBaseActionView implements View.OnClickListener {
    /**
     * A row's click listener is attached only if its id is listed here. An id handled in onClick
     * but missing from this array would never be tapped through.
     */
    private static final int[] ROWS = {R.id.com_ixtefen_gamecenter_settings_notification, R.id.com_ixtefen_gamecenter_settings_privacy,
            R.id.com_ixtefen_gamecenter_settings_blacklist, R.id.com_ixtefen_gamecenter_settings_language,
            R.id.com_ixtefen_gamecenter_settings_region, R.id.com_ixtefen_gamecenter_settings_others};
    private final GGSettingsActivity activity;

    SettingsView(GGSettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_settings;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_settings);
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids that match no branch do nothing.
        if (id == R.id.com_ixtefen_gamecenter_settings_notification) {
            startActivity(GGSettingNotificationActivity.class);
        } else if (id == R.id.com_ixtefen_gamecenter_settings_privacy) {
            startActivity(GGSettingPrivacyActivity.class);
        } else if (id == R.id.com_ixtefen_gamecenter_settings_blacklist) {
            // The blacklist goes through the static start helper with the activity, unlike the
            // other rows, which use startActivity with a class.
            GGBlackListActivity.start(activity);
        } else if (id == R.id.com_ixtefen_gamecenter_settings_language) {
            startActivity(GGLanguageActivity.class);
        } else if (id == R.id.com_ixtefen_gamecenter_settings_region) {
            startActivity(GGRegionActivity.class);
        } else if (id == R.id.com_ixtefen_gamecenter_settings_others) {
            startActivity(GGOthersActivity.class);
        }
    }
}
