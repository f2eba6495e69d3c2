/*
 * Shows the region settings screen by installing a RegionView, created with this activity as its
 * context, after the base content setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGRegionActivity extends BBBaseActionActivity
{

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        RegionView regionview = new RegionView(this);
        setContentView(regionview);
    }

    public GGRegionActivity()
    {
    }
}
