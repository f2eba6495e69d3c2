/*
 * Hosts the username-editing view, passing itself as both owning activity and context, and clears
 * the "account.username" badge each time content is created.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.manager.BadgeManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGUserNameActivity extends BBBaseActionActivity
{

    public GGUserNameActivity()
    {
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new GGUserNameActivity$GGUserNameView(this, this));
        BadgeManager.getInstance().clear("account.username");
    }
}
