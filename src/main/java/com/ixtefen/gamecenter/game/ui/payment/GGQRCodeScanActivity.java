/*
 * Shows a QRCodeScanView as the whole screen, tints the action bar with a dim background colour,
 * and adds the options menu from the option_scan resource.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.ixtefen.gamecenter.game.AchievementDrawables;
import com.ixtefen.gamecenter.game.GameMenuIds;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;

public class GGQRCodeScanActivity extends BBBaseActionActivity
{

    @Override
    protected final void onCreateActivity(Bundle savedInstanceState)
    {
        super.onCreateActivity(savedInstanceState);
        View scanView = new QRCodeScanView(this);
        setContentView(scanView);

        // The colour is read from a resource id through ResourceUtils and wrapped in a
        // ColorDrawable for the support action bar.
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ResourceUtils.getColor(AchievementDrawables.com_ixtefen_gamecenter_bg_dim_color)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(GameMenuIds.option_scan, menu);
        return true;
    }
}
