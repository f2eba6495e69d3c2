package com.ixtefen.gamecenter.ui.portal;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.ui.portal.config.MoreConfig;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.gson.game.details.GameMoreItemConfig;
import com.squareup.picasso.Picasso;

/** The native "more" list of a web tab: its links, each opened as the portal opens links. */
final class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.Holder> {
    private final GGGameWebViewFragment fragment;
    private final MoreConfig config;

    MoreAdapter(GGGameWebViewFragment fragment, MoreConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.com_ixtefen_gamecenter_portal_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final GameMoreItemConfig item = config.items.get(position);
        holder.name.setText(item.name);
        Picasso.with(holder.itemView.getContext()).load(TextUtils.isEmpty(item.icon) ? null : item.icon).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment.getActivity() != null) {
                    GamePortalActivity.openLink(fragment.getActivity(), item.type, item.url, item.requireLogin);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return config.items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.text_name);
        }
    }
}
