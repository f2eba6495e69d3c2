/*
 * Binds a list of player ids to player rows. Each player is looked up in the player database when
 * its row is bound, so no player objects are kept here. fetchMissing asks for the ids the database
 * lacks, and when the request answers, onPlayersFetched redraws the rows; subclasses override it
 * to do more. The requested set remembers ids already asked for.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Player rows for a list of ids (the watch list, search results), read from the player database;
 * the players that are not stored are fetched once, and their rows fill in when they come.
 */
class SpidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses replace this list, and the rows always mirror its current contents.
     */
    List<Integer> spids = new ArrayList<>();
    /**
     * Position of the highlighted row; -1 highlights none.
     */
    int selectedPosition = -1;
    /**
     * Ids are only ever added to this set, so each id is requested at most once per adapter.
     */
    private final Set<Integer> requested = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_fifa_player_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlayerViewHolder) holder).bind(getPlayer(position));
        // Every row sets its background, because a recycled row may still carry the highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.list_bg_current
                : R.drawable.com_ixtefen_gamecenter_fo3_player_border_bg);
    }

    @Override
    public int getItemCount() {
        return spids.size();
    }

    final PlayerBasic getPlayer(int position) {
        // Out-of-range positions, including the -1 that means no selection, give null instead of
        // throwing.
        return position < 0 || position >= spids.size() ? null : PlayerDatabase.getInstance().getPlayer(spids.get(position));
    }

    /** Asks for the listed players that are not stored and were not asked for yet. */
    final void fetchMissing(final Context context) {
        // The second part of the returned pair is used as the list of ids that are absent from the
        // database.
        List<Integer> missing = PlayerDatabase.getInstance().getPlayers(spids).second;
        // Drops ids already asked for. For example, if 7, 8 and 9 are absent and 8 was requested
        // before, only 7 and 9 go out.
        missing.removeAll(requested);
        if (missing.isEmpty()) {
            return;
        }
        // The ids are marked before the request, so a second call made before the answer does not
        // ask for them again.
        requested.addAll(missing);
        // The ids are sent comma-joined, for example "7,9". The response body is not read here;
        // rows refresh by reading the database again.
        PlayerApi.fetchPlayers(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onPlayersFetched();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_fo3_load_failed);
            }
        }, TextUtils.join(",", missing));
    }

    void onPlayersFetched() {
        notifyDataSetChanged();
    }
}
