/*
 * Activity whose whole content is one AddGroupView, created in onCreateContent once the base class
 * has finished its own setup.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAddGroupActivity extends BBBaseActionActivity
{
    @Override
    public final void onCreateContent(Bundle icicle)
    {
        super.onCreateContent(icicle);
        
        AddGroupView view = new AddGroupView(this);
        
        setContentView(view);
    }
}
