/*
 * Form for a new group. Typing in the name field sets activity.canCreate and rebuilds the options
 * menu. When Create is allowed, it shows a progress state and sends a CreateGroup message with the
 * trimmed name and description. The screen then waits on "on_group_info_update" and closes when a
 * GroupInfo payload arrives.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.group.C2S.CreateGroup$Builder;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The group form: a name (needed for Create) and a description. Create sends CreateGroup; the
 * screen closes when the server's record of the new group has come.
 */
final class CreateGroupView extends BBBaseActionView implements TextWatcher {
    private final GGCreateGroupActivity activity;
    private EditText nameInput;
    private EditText descriptionInput;
    /**
     * Kept in a field so unregisterListeners removes the same instance. Payloads of other types
     * are ignored and leave the progress state showing.
     */
    private final EventListener createdListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            if (data instanceof com.ixtefen.gamecenter.model.GroupInfo) {
                dismissLoading();
                finishActivity();
            }
        }
    };

    CreateGroupView(GGCreateGroupActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_create_group;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_create_group);
        nameInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_group_name);
        descriptionInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_group_description);
        nameInput.addTextChangedListener(this);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        GroupStore.getInstance();
        EventBus.getInstance().register("on_group_info_update", createdListener);
    }

    @Override
    public void unregisterListeners() {
        // Unregisters before calling super, the reverse of registerListeners.
        EventBus.getInstance().unregister("on_group_info_update", createdListener);
        super.unregisterListeners();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Ignored while canCreate is false, that is, while the name is empty or only blank.
        if (item.getItemId() == R.id.action_create && activity.canCreate) {
            showLoading("", false);
            // These fields are fixed: category 0, access 0, an empty announcement and packet
            // version 0. Only the name and description come from the form.
            TcpRequest.sendMessage(new CreateGroup$Builder().category(0).access(0)
                    .groupName(nameInput.getText().toString().trim())
                    .description(descriptionInput.getText().toString().trim()).announcement("").packetVersion(0).build());
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        // A name made only of spaces counts as empty: "  " trims to length 0 and disables Create.
        activity.canCreate = text.toString().trim().length() > 0;
        // Rebuilds the options menu so that the Create item can reflect canCreate.
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
