/*
 * Shows a CropImageView filling the screen; the activity passes itself to the view twice, as
 * context and as host.
 */
package com.ixtefen.gamecenter.ui.cropimage;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class CropImageActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(new CropImageView(this, this));
    }
}
