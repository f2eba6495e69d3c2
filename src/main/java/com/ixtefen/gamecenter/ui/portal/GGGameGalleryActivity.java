/*
 * Shows a GGGameGalleryFragment under an action bar, passing the launching intent's "url" extra
 * into the fragment's arguments under the same key.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixtefen.gamecenter.ui.base.GGBaseFragmentActivity;

public class GGGameGalleryActivity extends GGBaseFragmentActivity 
{
    protected final boolean shouldShowActionBar() 
    {
        return true;
    }

    @Override
    protected final Fragment createFragment() 
    {
        // Null when the extra is missing, and passed on to the fragment unchanged.
        String url = getIntent().getStringExtra("url");
        GGGameGalleryFragment fragment = new GGGameGalleryFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
