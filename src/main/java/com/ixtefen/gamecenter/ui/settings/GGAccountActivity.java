/*
 * Shows the account settings screen by creating an AccountView, passed this activity twice, and
 * setting it as content after the base setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAccountActivity extends BBBaseActionActivity
{

    public GGAccountActivity()
    {
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        AccountView accountview = new AccountView(this, this);
        setContentView(accountview);
    }
}
