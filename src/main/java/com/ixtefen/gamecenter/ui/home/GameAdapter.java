/*
 * Adapts a list of JSON items for a RecyclerView. Each item needs a "type": "game" items show
 * their game icon and open GameDetailActivity, while any other type shows the image at its "icon"
 * address and opens its "url" in a web screen. The adapter owns its copy of the list, and setItems
 * replaces it whole and redraws every row.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.detail.GameDetailActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The games tab's grid: games and apps as icon and name; an ad takes a whole row. A game opens
 * its detail; an app or an ad opens its address.
 */
final class GameAdapter extends RecyclerView.Adapter<GameAdapter.Holder> {
    private final GGGamesTabFragment fragment;
    /**
     * The items last set; getItem and isAd index into it, so positions must be below getItemCount.
     */
    private final List<JsonObject> items = new ArrayList<JsonObject>();

    GameAdapter(GGGamesTabFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    void setItems(List<JsonObject> list) {
        // Copies the elements, so later changes to the caller's list don't reach the grid; null
        // empties it.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    JsonObject getItem(int position) {
        return items.get(position);
    }

    boolean isAd(int position) {
        // Every item must carry a "type"; without one, get returns null and the getAsString call
        // throws.
        return "ad".equals(items.get(position).get("type").getAsString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.com_ixtefen_gamecenter_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final JsonObject item = items.get(position);
        holder.name.setText(item.has("name") ? item.get("name").getAsString() : "");
        // A game without an "id" falls through to the icon address branch.
        if (item.has("id") && "game".equals(item.get("type").getAsString())) {
            new GameInfo(item.get("id").getAsLong()).loadIcon(holder.icon);
        } else {
            String icon = item.has("icon") ? item.get("icon").getAsString() : null;
            // An empty or missing address is passed as null, which Picasso treats as no image,
            // whereas Picasso rejects an empty string path.
            Picasso.with(holder.icon.getContext()).load(TextUtils.isEmpty(icon) ? null : icon).into(holder.icon);
        }
        // A new listener on every bind, holding this position's item, so a recycled row opens the
        // entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("game".equals(item.get("type").getAsString())) {
                    GameDetailActivity.start(fragment.getActivity(), item.get("id").getAsLong());
                } else if (item.has("url")) {
                    GGRemoteWebActivity.open(fragment.getActivity(), item.get("url").getAsString(), holder.name.getText().toString());
                }
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.com_ixtefen_gamecenter_iv_game_icon);
            name = (TextView) view.findViewById(R.id.com_ixtefen_gamecenter_tv_game_name);
        }
    }
}
