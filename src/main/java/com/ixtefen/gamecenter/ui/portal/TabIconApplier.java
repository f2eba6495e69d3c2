package com.ixtefen.gamecenter.ui.portal;

import android.graphics.drawable.Drawable;

import bolts.Continuation;
import bolts.Task;

/** Shows the loaded icons: the selected icon while the tab is selected, the other otherwise. */
final class TabIconApplier implements Continuation<Drawable[], Void> {
    private final GGPortalTabItemView view;

    TabIconApplier(GGPortalTabItemView view) {
        this.view = view;
    }

    @Override
    public Void then(Task<Drawable[]> task) {
        Drawable[] icons = task.getResult();
        if (icons == null || (icons[0] == null && icons[1] == null)) {
            return null;
        }
        Drawable normal = icons[0] != null ? icons[0] : icons[1];
        view.tabBackground.addState(new int[] {android.R.attr.state_selected}, icons[1] != null ? icons[1] : normal);
        view.tabBackground.addState(new int[] {}, normal);
        view.iconView.setImageDrawable(view.tabBackground);
        return null;
    }
}
