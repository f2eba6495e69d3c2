/*
 * Base adapter for prize history lists: a subclass supplies the prize list and the row layout, and
 * getView fills each row's name, info, date and picture from its GiftPrize.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.model.GiftPrize;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The rows of a prize history (either style): each prize's picture, name, what it gives and
 * when it was won.
 */
public abstract class PrizeHistoryAdapter extends BaseAdapter {
    protected abstract List<GiftPrize> items();

    protected abstract int getItemLayout();

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return items() == null ? 0 : items().size();
    }

    @Override
    public GiftPrize getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has every field refilled, so nothing from its previous prize stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        GiftPrize prize = getItem(position);
        ((TextView) view.findViewById(GameIdIds.text_name)).setText(prize.name);
        ((TextView) view.findViewById(GameIdIds.text_info)).setText(prize.info);
        ((TextView) view.findViewById(GameIdIds.text_time)).setText(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(prize.time * 1000L)));
        ImageView image = (ImageView) view.findViewById(GameIdIds.image);
        // An empty address goes to Picasso as null, which cancels any load still pending for a
        // reused row's picture instead of fetching.
        Picasso.with(parent.getContext()).load(TextUtils.isEmpty(prize.imageUrl) ? null : prize.imageUrl).into(image);
        return view;
    }
}
