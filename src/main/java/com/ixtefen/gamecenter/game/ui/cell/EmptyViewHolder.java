/*
 * Holds a list cell's title text and logo image, looked up once by id from the given view so
 * binding code can set them without searching again.
 */
package com.ixtefen.gamecenter.game.ui.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView logoView;

    public EmptyViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(GameIdIds.text_title);
        logoView = (ImageView) view.findViewById(GameIdIds.image_logo);
    }
}
