/*
 * Hosts a QrCodeScanView and, after setting the content, tints the support action bar with the dim
 * background colour; it also shows a scan-specific options menu.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class GGQRCodeScanActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreateContent(Bundle icicle) {
        super.onCreateContent(icicle);

        QrCodeScanView view = new QrCodeScanView(this);

        setContentView(view);
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(ResourceUtils.getColor(
                R.color.com_ixtefen_gamecenter_bg_dim_color));
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.option_scan, menu);
        // Returns true directly, so the base class menu handling is skipped, unlike the QR code
        // screen, which defers to super.
        return true;
    }
}
