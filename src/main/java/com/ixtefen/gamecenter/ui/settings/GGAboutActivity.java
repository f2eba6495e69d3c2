/*
 * Shows the About screen by creating a GGAboutActivity$GGAboutView, which receives this activity
 * as both owner and context, and setting it as content.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAboutActivity extends BBBaseActionActivity
{

    public GGAboutActivity()
    {
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        GGAboutActivity$GGAboutView ggaboutview = new GGAboutActivity$GGAboutView(this, this);
        setContentView(ggaboutview);
    }
}
