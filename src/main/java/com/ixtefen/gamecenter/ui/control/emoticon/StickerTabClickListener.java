/*
 * Handles a tab tap by selecting the tab's index. select is static so the panel can also select a
 * tab without a tap.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.view.View;

import com.ixtefen.gamecenter.buddies.StickerManager;

/**
 * A tapped tab of the sticker panel shows its group (the recent group: the stickers last sent).
 */
final class StickerTabClickListener implements View.OnClickListener {
    private final BTStickerMenuPanel panel;

    StickerTabClickListener(BTStickerMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View tab) {
        select(panel, ((BTStickerMenuTab) tab).index);
    }

    static void select(BTStickerMenuPanel panel, int index) {
        panel.selectedIndex = index;
        for (BTStickerMenuTab tab : panel.tabs) {
            // Exactly the tab whose index matches is marked selected.
            tab.setTabSelected(tab.index == index);
        }
        StickerGroup group = panel.groups.get(index);
        if (StickerManager.RECENT.equals(group.category)) {
            // The recent stickers are read again on every selection, before showGroup, so the
            // group shows the latest ones sent.
            panel.contentPanel.stickers = StickerManager.getInstance().getRecentStickers();
        }
        panel.contentPanel.showGroup(group);
    }
}
