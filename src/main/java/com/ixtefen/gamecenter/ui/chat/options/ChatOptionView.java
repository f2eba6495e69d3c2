/*
 * Takes a ChatOptionSource and wires every control to it in initViews; with a null source the
 * views are found but nothing is wired or refreshed. bindData shows what the source holds now and
 * then asks it for members, and the answer comes back through the event bus: the three refresh
 * events redraw the name, count and grid, and "on_quit_group" closes the screen. Members are added
 * through the contact picker, which is started with REQUEST_INVITE; the command registered under
 * that code handles its result.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gamecenter.ui.contacts.ContactActions;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a group, discussion or clan chat: the members' grid (plus picks buddies to add,
 * minus turns on removing), the members row, the name (tap to rename), the notification switch
 * and leave. Changes go to the server through the chat's source; the screen follows the server's
 * answers.
 */
public class ChatOptionView extends BBBaseActionView {
    /** Request code of the buddy picker that adds members. */
    static final int REQUEST_INVITE = 1618;
    /**
     * Events after which the name and members are read again from the source.
     */
    private static final String[] REFRESH_EVENTS = {"group_member_count_updated", "on_group_info_update", "on_clan_member_update"};
    private final ChatOptionSource source;
    private final int type;
    private BBUserGridView grid;
    private TextView membersView;
    private TextView nameView;
    /**
     * One instance serves every refresh event, so unregisterListeners can remove exactly what
     * registerListeners added.
     */
    private final EventListener refreshListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            refresh();
        }
    };
    private final EventListener quitListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            finishActivity();
        }
    };

    public ChatOptionView(Activity activity, ChatOptionSource source, int type) {
        super(activity);
        this.source = source;
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_chat_option;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_chat_options);
        grid = (BBUserGridView) findViewById(R.id.com_ixtefen_gamecenter_member_grid);
        membersView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_members);
        nameView = (TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_chat_name);
        if (source == null) {
            return;
        }
        // The plus and minus buttons appear only if the source allows inviting or removing; the
        // base source answers false to both.
        grid.setShowPlusButton(source.canInvite());
        grid.setShowMinusButton(source.canRemove());
        grid.setPlusBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMembers();
            }
        });
        grid.setOnUserAvatarClickListener(new OnUserAvatarClickListener() {
            @Override
            public void onUserAvatarClick(long userId) {
                ContactActions.openProfile(getContext(), userId);
            }
        });
        grid.setOnUserRemovedListener(new OnUserRemovedListener() {
            @Override
            public void onUserRemoved(long userId) {
                // The removal is only sent through the source; this view does not redraw here, and
                // the grid changes on the next refresh.
                source.remove(userId);
            }
        });
        membersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                source.openMembers(getContext());
            }
        });
        // Without rename rights the name row gets no click listener and stays read-only.
        if (source.canRename()) {
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askName();
                }
            });
        }
        Switch notification = (Switch) findViewById(R.id.com_ixtefen_gamecenter_switch_notification);
        // Stored as a mute flag, the inverse of the switch; e.g. key "mute.group.5" set to true
        // makes the switch show off.
        notification.setChecked(!Prefs.getInstance().getBoolean("mute." + source.getKey(), false));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                Prefs.getInstance().putBoolean("mute." + source.getKey(), !checked);
            }
        });
        findViewById(R.id.com_ixtefen_gamecenter_btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leave request goes out and the screen closes at once, without waiting for
                // the server's answer.
                source.leave();
                finishActivity();
            }
        });
        registerCommand(REQUEST_INVITE, new ChatActivityListener() {
            @Override
            public void handleResult(int resultCode, Intent data) {
                // A cancelled pick or a null intent changes nothing; the chosen ids are read as a
                // long array under "KEY_USER_ID_ARRAY".
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<Long> picked = new ArrayList<Long>();
                    for (long id : data.getLongArrayExtra("KEY_USER_ID_ARRAY")) {
                        picked.add(id);
                    }
                    source.invite(picked);
                    // Redraws from the source at once, so the invited users may not show until a
                    // refresh event arrives.
                    refresh();
                }
            }
        });
    }

    @Override
    public void bindData() {
        super.bindData();
        if (source != null) {
            // Shows what the source holds first, then asks for fresh members; their arrival
            // triggers a refresh event.
            refresh();
            source.requestMembers();
        }
    }

    /**
     * The grid gets a copy of the member list, so later changes to the source's list do not alter
     * what the grid holds.
     */
    void refresh() {
        nameView.setText(source.getName());
        List<Long> members = source.getMemberIds();
        membersView.setText(ResourceUtils.format(R.string.com_ixtefen_gamecenter_label_members_count, members.size()));
        grid.setUserList(new ArrayList<Long>(members));
    }

    private void pickMembers() {
        List<Long> members = source.getMemberIds();
        // Current members are excluded from the picker; the ids are narrowed to int because the
        // extra is an int array, e.g. members [7, 9] give {7, 9}.
        int[] exclude = new int[members.size()];
        for (int i = 0; i < exclude.length; i++) {
            exclude[i] = members.get(i).intValue();
        }
        Intent intent = new Intent(getContext(), AppRegistry.getActivityClass("select_contact"))
                .putExtra("KEY_EXCLUDE_USER_ID_ARRAY", exclude);
        // Uses the same request code as the command registered in initViews, which handles the
        // picker's result.
        getActivity().startActivityForResult(intent, REQUEST_INVITE);
    }

    private void askName() {
        askName(getContext(), source.getName(), new NameListener() {
            @Override
            public void onName(String name) {
                // An empty name, including one of spaces only since askName trims, is ignored
                // here, unlike the buddy options, which send it.
                if (name.length() > 0) {
                    source.rename(name);
                    nameView.setText(name);
                }
            }
        });
    }

    /** Told of the name typed in the rename dialog. */
    interface NameListener {
        void onName(String name);
    }

    /** Asks for a new name in a dialog, the current one filled in. */
    static void askName(android.content.Context context, String current, final NameListener listener) {
        // The field starts with the current name; OK reports the trimmed text, and cancel reports
        // nothing.
        final EditText input = new EditText(context);
        input.setText(current);
        new AlertDialog.Builder(context).setTitle(R.string.com_ixtefen_gamecenter_label_rename).setView(input)
                .setPositiveButton(R.string.com_ixtefen_gamecenter_label_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onName(input.getText().toString().trim());
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Each refresh event and the quit event get one shared listener; unregisterListeners
        // removes them the same way before the base class cleans up.
        for (String event : REFRESH_EVENTS) {
            EventBus.getInstance().register(event, refreshListener);
        }
        EventBus.getInstance().register("on_quit_group", quitListener);
    }

    @Override
    public void unregisterListeners() {
        for (String event : REFRESH_EVENTS) {
            EventBus.getInstance().unregister(event, refreshListener);
        }
        EventBus.getInstance().unregister("on_quit_group", quitListener);
        super.unregisterListeners();
    }
}
