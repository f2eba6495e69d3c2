/*
 * Gallery picker screen that needs a display mode and an options bundle in its intent, and closes
 * itself when either is absent. Its menu is filled from titles held by the shared
 * ListenerRegistry, with each title placed in the overflow.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

import java.util.List;

public class BBGalleryActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        Intent intent = getIntent();
        // -1 marks a missing mode extra. finish followed by return stops a view from being built
        // without its inputs.
        int displayMode = intent.getIntExtra("gallery_mode", -1);
        Bundle pickerOptions = intent.getBundleExtra("options_bundle");
        if (displayMode == -1 || pickerOptions == null) {
            finish();
            return;
        }
        BBGalleryView view = new BBGalleryView(this, displayMode, pickerOptions);
        setContentView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ListenerRegistry reg = ListenerRegistry.getInstance();
        List<String> menuList = reg.getMenuItems();
        // Each registered title becomes an overflow-only item; an empty list adds nothing.
        if (!menuList.isEmpty()) {
            for (String title : menuList) {
                menu.add(title).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back navigation is always on for this screen.
     */
    @Override
    protected final boolean isBackEnabled() {
        return true;
    }
}
