/*
 * Base click listener that starts the given activity class from the fragment; subclasses only
 * choose which class.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Intent;
import android.view.View;

/** A row of the me tab that opens a screen. */
class OpenScreenClickListener implements View.OnClickListener {
    private final GGMeTabFragment fragment;
    private final Class<?> screen;

    OpenScreenClickListener(GGMeTabFragment fragment, Class<?> screen) {
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no extras.
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
    }
}
