/*
 * Activity whose whole content is one FindBuddiesView, built in onCreateContent after the base
 * class setup runs.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGFindBuddiesActivity extends BBBaseActionActivity {
    @Override
    public final void onCreateContent(Bundle icicle) {
        super.onCreateContent(icicle);

        FindBuddiesView view = new FindBuddiesView(this);

        setContentView(view);
    }
}
