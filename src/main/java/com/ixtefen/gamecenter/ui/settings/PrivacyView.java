/*
 * Two switches are loaded from the integer options stored in AppState, where any value above 0
 * counts as on. Each toggle stores 1 or 0 under its key. It also sends a ChangeUserOption message
 * with only that one option set, so the server and the stored value change together.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.user.C2S.ChangeUserOption$Builder;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The privacy settings, which the server keeps as the user's options: whether others may send
 * buddy requests, and whether users who are no buddies may chat with the user. Each change goes to
 * the server at once and is remembered for the next visit.
 */
final class PrivacyView extends BBBaseActionView implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton blockRequests;
    private CompoundButton blockStrangers;

    PrivacyView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_setting_privacy;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_privacy);
        blockRequests = (CompoundButton) findViewById(R.id.com_ixtefen_gamecenter_switch_block_buddy_request);
        blockStrangers = (CompoundButton) findViewById(R.id.com_ixtefen_gamecenter_switch_block_stranger);
        // The state is restored before the listeners are attached. Setting it here therefore
        // neither stores anything nor sends a message.
        blockRequests.setChecked(AppState.getInstance().getInt("option_block_buddy_request", 0) > 0);
        blockStrangers.setChecked(AppState.getInstance().getInt("option_temp_buddy_block_level", 0) > 0);
        blockRequests.setOnCheckedChangeListener(this);
        blockStrangers.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int value = checked ? 1 : 0;
        // A fresh builder is used per toggle, and only the changed field is set on it. Any switch
        // other than blockRequests is treated as blockStrangers.
        ChangeUserOption$Builder option = new ChangeUserOption$Builder().packetVersion(0);
        if (button == blockRequests) {
            AppState.getInstance().putInt("option_block_buddy_request", value);
            option.blockBuddyRequest(value);
        } else {
            AppState.getInstance().putInt("option_temp_buddy_block_level", value);
            option.tempBuddyBlockLevel(value);
        }
        // Sent immediately on each toggle. Nothing here waits for or checks an answer.
        TcpRequest.sendMessage(option.build());
    }
}
