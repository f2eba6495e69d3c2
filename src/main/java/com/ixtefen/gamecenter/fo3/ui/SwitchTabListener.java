/*
 * Switches the home view between its three pages, either from a "switch_tab" event or through
 * switchTo, which the tab click listeners also call. The tab array and the page array share one
 * order, so tabs[i] always pairs with pages[i].
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * "switch_tab" (data: the page's index) shows that page of the FO3 home: 0 top players, 1 watch
 * list, 2 advanced search.
 */
final class SwitchTabListener implements EventListener {
    static final int TOP_PLAYERS = 0;
    static final int WATCH_LIST = 1;
    static final int ADVANCED_SEARCH = 2;

    private final FIFAView view;

    SwitchTabListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // The index may arrive bare or wrapped in a FullImageEvent; anything that is not an
        // Integer is ignored.
        Object index = data instanceof FullImageEvent ? ((FullImageEvent) data).data : data;
        if (index instanceof Integer) {
            switchTo(view, (Integer) index);
        }
    }

    /** Selects the tab, shows its page alone and puts the arrow under the tab. */
    static void switchTo(FIFAView view, int index) {
        TextView[] tabs = {view.topPlayerTab, view.watchListTab, view.advSearchTab};
        View[] pages = {view.topPlayersView, view.watchListView, view.advancedSearchView};
        // Indexes out of range, such as 3 or -1, leave the view unchanged.
        if (index < 0 || index >= tabs.length) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        pointArrowAt(view, tabs[index]);
    }

    static void pointArrowAt(FIFAView view, TextView tab) {
        // The arrow uses the tab's laid-out edges, which are still zero before the first layout.
        view.arrowView.setOffset(tab.getLeft(), tab.getRight());
    }
}
