/*
 * A single prize tile: an inflated layout with an image and a title. The image starts as the
 * default lucky draw drawable and can be replaced by a resource or by a Picasso load from a URL.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.squareup.picasso.Picasso;

public class LuckyDrawItemView extends LinearLayout {

    private TextView titleView;

    private ImageView imageView;

    /**
     * ctor
     * 
     * @param context
     */
    public LuckyDrawItemView(Context context) {
        super(context);
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_lucky_draw_item, this);
        imageView = (ImageView) findViewById(GameIdIds.image);
        imageView.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_luckydraw_default);
        titleView = (TextView) findViewById(GameIdIds.title);
    }

    public void setImageId(int id) {
        imageView.setImageResource(id);
    }

    public void setImageUrl(String url) {
        // An empty or null URL leaves the current image; a pending or failed load shows the
        // default drawable.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext())
                .load(url)
                .placeholder(GameDrawableIds.com_ixtefen_gamecenter_luckydraw_default)
                .error(GameDrawableIds.com_ixtefen_gamecenter_luckydraw_default)
                .into(imageView);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // The title also becomes the image's tag and is handed to a new click listener, so calling
        // this again replaces the previous listener.
        imageView.setTag(title);
        imageView.setOnClickListener(new ItemClickListener(this, title));
    }

}
