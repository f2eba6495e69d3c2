/*
 * Shows two rows, feedback and about, and opens the matching activity when one is tapped.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The other settings: feedback to the team and the about screen.
 */
final class OthersView extends BBBaseActionView implements View.OnClickListener {
    OthersView(GGOthersActivity activity, Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_others;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_others);
        findViewById(R.id.com_ixtefen_gamecenter_settings_feedback).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_settings_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the about row is checked for by id. Every other click, which here means the
        // feedback row, opens the feedback screen.
        startActivity(view.getId() == R.id.com_ixtefen_gamecenter_settings_about ? GGAboutActivity.class : GGFeedbackActivity.class);
    }
}
