/*
 * Finds one user by the text in the search box and shows that user in a result row with an avatar
 * and a name. The Add button opens the add-buddy screen with the user's id and account name. The
 * search goes through FindUserRequest, whose callback fills the row through show. The other
 * buttons open the add-group screen, the user's own QR card and the scanner, and all five buttons
 * share this view as their click listener.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.network.request.user.FindUserRequest;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * Finds a user by account name or id and offers to add the user; also leads to finding a group,
 * the user's own QR card and the QR scanner.
 */
final class FindBuddiesView extends BBBaseActionView implements View.OnClickListener {
    private EditText searchInput;
    private View resultRow;
    /**
     * The last user the search returned; Add does nothing until this is set.
     */
    private ClientUserInfo found;

    FindBuddiesView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_find_buddies;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_find_buddies);
        searchInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_search);
        resultRow = findViewById(R.id.com_ixtefen_gamecenter_result);
        int[] buttons = {R.id.com_ixtefen_gamecenter_btn_search, R.id.com_ixtefen_gamecenter_btn_add,
                R.id.com_ixtefen_gamecenter_btn_add_group, R.id.com_ixtefen_gamecenter_btn_my_qr_code,
                R.id.com_ixtefen_gamecenter_btn_scan};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.com_ixtefen_gamecenter_btn_search) {
            search(searchInput.getText().toString().trim());
        } else if (id == R.id.com_ixtefen_gamecenter_btn_add && found != null) {
            // These are the extras AddBuddiesView reads: the id and the account Name, not the
            // display name.
            startActivity(new Intent(getContext(), GGAddBuddiesActivity.class)
                    .putExtra("KEY_USER_ID", found.user_id.longValue()).putExtra("KEY_USER_NAME", found.Name));
        } else if (id == R.id.com_ixtefen_gamecenter_btn_add_group) {
            startActivity(GGAddGroupActivity.class);
        } else if (id == R.id.com_ixtefen_gamecenter_btn_my_qr_code) {
            // The card is built from the signed-in user's id with the user code type.
            QrCodes.showCard(getContext(), QrCodeType.QR_CODE_USER, AppState.getInstance().getUserId());
        } else if (id == R.id.com_ixtefen_gamecenter_btn_scan) {
            startActivity(GGQRCodeScanActivity.class);
        }
    }

    private void search(String name) {
        // The previous result is hidden first, so it is not shown while a new search runs or after
        // one fails.
        resultRow.setVisibility(View.GONE);
        // An empty or all-space text sends no request, because the caller trims it.
        if (name.length() == 0) {
            return;
        }
        BuddyManager.getInstance();
        new FindUserRequest().send(name, new BannerDataListener<ClientUserInfo>() {
            @Override
            public void setData(ClientUserInfo user) {
                show(user);
            }

            @Override
            public void onError(ErrorEvent error) {
                // NOT_FOUND gets the not-found message; every other error is reported as a network
                // error.
                ErrorReporter.getInstance().showError(error.equals(FindUserRequest.NOT_FOUND)
                        ? R.string.com_ixtefen_gamecenter_label_user_not_found : R.string.com_ixtefen_gamecenter_network_error);
            }
        });
    }

    void show(ClientUserInfo user) {
        found = user;
        resultRow.setVisibility(View.VISIBLE);
        // A missing Avatar is passed as 0, and the title falls back to the account Name when
        // DisplayName is null or empty.
        AvatarLoader.loadUserAvatar((ImageView) findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar),
                user.user_id, user.Avatar == null ? 0 : user.Avatar);
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title))
                .setText(user.DisplayName == null || user.DisplayName.length() == 0 ? user.Name : user.DisplayName);
        // Add is offered only for someone who is neither the signed-in user nor already a buddy,
        // so a search for oneself shows the row without the button.
        boolean addable = user.user_id != AppState.getInstance().getUserId()
                && !BuddyManager.getInstance().isBuddy(user.user_id);
        findViewById(R.id.com_ixtefen_gamecenter_btn_add).setVisibility(addable ? View.VISIBLE : View.GONE);
    }
}
