/*
 * Feeds a horizontal list with one image per screenshot address held by the detail tab. The tab's
 * list is read on every call, so a new list shows at the next redraw.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.list.horizontal.HorizontalAdapter;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.squareup.picasso.Picasso;

/** The game's screenshots, as thumbnails in a row. */
final class GameScreenAdapter extends HorizontalAdapter {
    private final GameDetailTabView view;

    GameScreenAdapter(GameDetailTabView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // No list yet counts as no screenshots, so getView is never asked for one.
        return view.screenshotUrls == null ? 0 : view.screenshotUrls.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused and any other view replaced. Layout params are set again
        // each time from the tab's shared thumbnail size and spacing.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameDetailTabView.thumbnailWidth, GameDetailTabView.thumbnailHeight);
        params.rightMargin = GameDetailTabView.spacing;
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso shows the placeholder until the screenshot loads into this view.
        Picasso.with(parent.getContext()).load(view.screenshotUrls.get(position))
                .placeholder(GameDrawableIds.com_ixtefen_gamecenter_image_placeholder).into(image);
        return image;
    }
}
