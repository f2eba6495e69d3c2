/*
 * Opens a banner item on a tap. The item is looked up once, when the listener is created, so later
 * changes to the adapter's list do not affect it. With neither a url nor a positive game id, a tap
 * does nothing.
 */
package com.ixtefen.gamecenter.game.ui.widget.banners;

import android.text.TextUtils;
import android.view.View;

import com.ixtefen.gamecenter.game.model.GameBannerItem;
import com.ixtefen.gamecenter.game.ui.detail.GameDetailActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

/** A tap on a game center banner: its page, else its game's details. */
class BannerClickListener implements View.OnClickListener {
    private final GameBannerItem item;

    /**
     * The index must be within adapter.items, or get throws while the listener is being created.
     */
    BannerClickListener(GameCenterBannerAdapter adapter, int index) {
        this(adapter.items.get(index));
    }

    BannerClickListener(GameBannerItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // When both are set, the url wins; only a null or empty url falls through to the game id.
        if (!TextUtils.isEmpty(item.url)) {
            GGRemoteWebActivity.open(view.getContext(), item.url, item.title);
        } else if (item.gameId > 0) {
            GameDetailActivity.start(view.getContext(), item.gameId);
        }
    }
}
