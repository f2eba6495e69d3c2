/*
 * Takes its item from the recommendation adapter's games by index, then behaves exactly like a
 * banner tap.
 */
package com.ixtefen.gamecenter.game.ui.widget.banners;

/** A tap on a recommended game: its page, else its details. */
final class RecommendationClickListener extends BannerClickListener {
    RecommendationClickListener(GameRecommendationAdapter adapter, int index) {
        super(adapter.data.games.get(index));
    }
}
