/*
 * Fills the shared chat options layout for a one-to-one chat in initViews, hiding the members row
 * and the leave button. The grid shows only the buddy and has no plus button; tapping the avatar
 * opens the profile. The name row opens ChatOptionView's rename dialog and sends a rename packet.
 * The notification switch is stored inverted, as a mute flag under "mute.chat.<userId>".
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.user.C2S.SetRenameBuddy$Builder;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.contacts.ContactActions;
import com.ixtefen.gamecenter.ui.contacts.list.ContactComparator;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a buddy chat: the buddy's cell (opens the profile), the name the user gives the
 * buddy (sent to the server) and the notification switch. Without a buddy it stays empty.
 */
public class BuddyChatOptionView extends BBBaseActionView {
    private final BuddyInfo buddy;

    public BuddyChatOptionView(Activity activity, BuddyInfo buddy) {
        super(activity);
        this.buddy = buddy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_chat_option;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_chat_options);
        // Hidden before the null check, so even an empty screen shows no members row or leave
        // button.
        findViewById(R.id.com_ixtefen_gamecenter_tv_members).setVisibility(View.GONE);
        findViewById(R.id.com_ixtefen_gamecenter_btn_leave).setVisibility(View.GONE);
        if (buddy == null) {
            return;
        }
        BBUserGridView grid = (BBUserGridView) findViewById(R.id.com_ixtefen_gamecenter_member_grid);
        grid.setShowPlusButton(false);
        grid.setOnUserAvatarClickListener(new OnUserAvatarClickListener() {
            @Override
            public void onUserAvatarClick(long userId) {
                ContactActions.openProfile(getContext(), userId);
            }
        });
        // A one-element list: the buddy is the grid's only user.
        List<Long> users = new ArrayList<Long>();
        users.add(buddy.userId);
        grid.setUserList(users);
        final TextView nameView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_chat_name);
        nameView.setText(ContactComparator.nameOf(buddy));
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts empty rather than with the current name;
                // ChatOptionView.askName trims whatever is typed.
                ChatOptionView.askName(getContext(), "", new ChatOptionView.NameListener() {
                    @Override
                    public void onName(String name) {
                        TcpRequest.sendMessage(new SetRenameBuddy$Builder().packetVersion(0).renameType(0)
                                .userId((int) buddy.userId).rename(name).build());
                        // An empty name falls back to the name ContactComparator gives, while the
                        // empty rename is still sent to the server.
                        nameView.setText(name.length() > 0 ? name : ContactComparator.nameOf(buddy));
                    }
                });
            }
        });
        Switch notification = (Switch) findViewById(R.id.com_ixtefen_gamecenter_switch_notification);
        // A switch that is on means notifications are on, so the stored flag is its inverse; a
        // missing flag reads as false, which shows as on.
        final String key = "mute.chat." + buddy.userId;
        notification.setChecked(!Prefs.getInstance().getBoolean(key, false));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                Prefs.getInstance().putBoolean(key, !checked);
            }
        });
    }
}
