/*
 * Hosts the password settings view and, once the view is set, clears the "account.password" badge
 * through BadgeManager.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.manager.BadgeManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGPasswordActivity extends BBBaseActionActivity
{

    public GGPasswordActivity()
    {
        // The five state fields are fixed at 0 through 4, following their names from first to
        // fifth.
        stateFirst = 0;
        stateSecond = 1;
        stateThird = 2;
        stateFourth = 3;
        stateFifth = 4;
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        GGPasswordActivity$GGPasswordView passwordview = new GGPasswordActivity$GGPasswordView(this, this);
        setContentView(passwordview);
        BadgeManager.getInstance().clear("account.password");
    }

    private final int stateFirst;
    private final int stateFifth;
    private final int stateFourth;
    private final int stateSecond;
    private final int stateThird;
}
