/*
 * Confirmation screen body whose headline is a string resource formatted with the current account
 * name; a subclass can pass another message and keep the same layout.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Context;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/**
 * The Facebook login is now bound to the user's existing account.
 */
class ConnectAccountView extends BBBaseActionView {
    /**
     * String resource id of the headline, formatted with AppState's account name when the views
     * are built.
     */
    private final int message;

    ConnectAccountView(Context context) {
        // The default headline is the bound-account text.
        this(context, R.string.com_ixtefen_gamecenter_label_facebook_bound);
    }

    ConnectAccountView(Context context, int message) {
        super(context);
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_account_bound;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The caption is fixed; the headline below reads the account from AppState at this point,
        // not when the view is constructed.
        setCaption(R.string.com_ixtefen_gamecenter_label_facebook);
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_title)).setText(ResourceUtils.formatString(message,
                AppState.getInstance().getAccount()));
    }
}
