/*
 * Looks up a group by the number typed in the search box. Once the matching group's info arrives,
 * it shows the group's name and lets the user send a join request. The lookup reply comes back
 * through the "on_group_info_update" event rather than a callback, so the listener is registered
 * and unregistered with the view's lifecycle. It reuses the find-buddies layout, hiding the avatar
 * and the group links.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.GroupInfo;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.network.request.group.GroupInfoRequest;
import com.ixtefen.gamecenter.protocol.group.C2S.MemberAction$Builder;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * Finds a group by its id and asks to join it (the group's owner gets the request).
 */
final class AddGroupView extends BBBaseActionView implements View.OnClickListener {
    /** MemberAction sub-command of a join request. */
    static final int JOIN = 1;
    private EditText idInput;
    /**
     * The last group whose info matched the box. The Add button acts only once this is set.
     */
    private GroupInfo found;
    private final EventListener groupListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            // Only a GroupInfo whose id, as text, equals the trimmed box counts. Typing " 42 "
            // matches group 42, while info about any other group posted on the shared event is
            // ignored.
            if (data instanceof GroupInfo && String.valueOf(((GroupInfo) data).groupId).equals(idInput.getText().toString().trim())) {
                found = (GroupInfo) data;
                ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).setText(found.name);
                findViewById(R.id.com_ixtefen_gamecenter_result).setVisibility(View.VISIBLE);
            }
        }
    };

    AddGroupView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_find_buddies;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_add_group);
        idInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_search);
        idInput.setHint(R.string.com_ixtefen_gamecenter_label_group_id);
        findViewById(R.id.com_ixtefen_gamecenter_btn_search).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_add).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar).setVisibility(View.GONE);
        findViewById(R.id.com_ixtefen_gamecenter_group_links).setVisibility(View.GONE);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        EventBus.getInstance().register("on_group_info_update", groupListener);
    }

    @Override
    public void unregisterListeners() {
        // Unregistered before the base cleanup, the reverse of the registration order.
        EventBus.getInstance().unregister("on_group_info_update", groupListener);
        super.unregisterListeners();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.com_ixtefen_gamecenter_btn_search) {
            // The previous result is hidden before each new lookup.
            findViewById(R.id.com_ixtefen_gamecenter_result).setVisibility(View.GONE);
            try {
                // Integer.valueOf rejects an empty box, letters or a number beyond the int range
                // with NumberFormatException, which shows the group-id label as the error.
                new GroupInfoRequest().send(Integer.valueOf(idInput.getText().toString().trim()));
            } catch (NumberFormatException e) {
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_group_id);
            }
        } else if (found != null) {
            // Any click other than Search, that is Add, joins only when a group was found. The
            // request carries the JOIN sub-command and an empty reason, and the screen closes
            // without waiting for a reply.
            TcpRequest.sendMessage(new MemberAction$Builder().subCommand(JOIN).groupId(found.groupId).reason("").build());
            ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_request_sent);
            finishActivity();
        }
    }
}
