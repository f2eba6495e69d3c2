/*
 * Shows the target user's name from the starting intent. On Send it sends a BuddyAddRequest over
 * TCP with the typed message and the id of the first stored buddy category. The screen then shows
 * a sent toast and closes at once, without waiting for the server's answer. The user id is read
 * once in initViews and kept for the click.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.CategoryInfo;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddRequest$Builder;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

import java.util.List;

/**
 * Sends a buddy request with a message to the user of the screen's KEY_USER_ID (named
 * KEY_USER_NAME); the new buddy goes to the user's first category.
 */
final class AddBuddiesView extends BBBaseActionView implements View.OnClickListener {
    /**
     * This is 0 when the intent has no KEY_USER_ID; Send then does nothing.
     */
    private long userId;
    private EditText messageInput;

    AddBuddiesView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_add_buddy;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_add_buddy);
        Intent intent = getActivity().getIntent();
        userId = intent.getLongExtra("KEY_USER_ID", 0);
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_title)).setText(intent.getStringExtra("KEY_USER_NAME"));
        messageInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_message);
        findViewById(R.id.com_ixtefen_gamecenter_btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (userId == 0) {
            return;
        }
        List<CategoryInfo> categories = BBDatabaseHelper.getInstance().getCategoryDao().getAll();
        // With no category stored, the request carries category 0; otherwise it uses the first row
        // returned by getAll, in whatever order that DAO gives.
        long categoryId = categories.isEmpty() ? 0 : categories.get(0).getId();
        // The message is sent as typed, without trimming, and may be empty.
        TcpRequest.sendMessage(new BuddyAddRequest$Builder().userId((int) userId)
                .message(messageInput.getText().toString()).categoryId(categoryId).build());
        ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_request_sent);
        finishActivity();
    }
}
