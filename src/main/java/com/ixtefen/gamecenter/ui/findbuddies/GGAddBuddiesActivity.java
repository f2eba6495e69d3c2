/*
 * Activity whose whole content is one AddBuddiesView, built in onCreateContent after the base
 * class setup runs.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAddBuddiesActivity extends BBBaseActionActivity {

    @Override
    public final void onCreateContent(Bundle icicle) {
        super.onCreateContent(icicle);

        AddBuddiesView view = new AddBuddiesView(this);

        setContentView(view);
    }
}
