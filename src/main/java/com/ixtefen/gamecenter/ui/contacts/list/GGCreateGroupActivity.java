/*
 * Screen for creating a group, with content from CreateGroupView and a create action whose enabled
 * state follows canCreate.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

public class GGCreateGroupActivity extends BBBaseActionActivity
{
    /**
     * Read in onPrepareOptionsMenu, so a change only shows once the menu is prepared again. It
     * starts false, so the create action begins disabled.
     */
    boolean canCreate = false;

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new CreateGroupView(this ,this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        menu.findItem(R.id.action_create).setEnabled(canCreate);
        return super.onPrepareOptionsMenu(menu);
    }
}
