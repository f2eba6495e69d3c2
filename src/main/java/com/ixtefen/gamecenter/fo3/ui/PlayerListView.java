/*
 * Shows a vertical list of player ids through SpidAdapter and opens a player's detail screen on
 * tap. setSpids stores the given list itself in the adapter, redraws, and then has the adapter
 * fetch what it lacks. The tap handler reads that same list by the tapped position, so both depend
 * on the list last set.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.gamecenter.ui.control.recyclerview.OnItemClickListener;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerItemClickListener;

import java.util.List;

/**
 * A list of players by id; a tapped player opens his detail screen.
 */
class PlayerListView extends RecyclerView {
    private final SpidAdapter adapter = new SpidAdapter();

    public PlayerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        addOnItemTouchListener(new RecyclerItemClickListener(context, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list most recently passed to setSpids.
                PlayerScreens.openDetail(getContext(), adapter.spids.get(position));
            }
        }));
    }

    void setSpids(List<Integer> spids) {
        adapter.spids = spids;
        adapter.notifyDataSetChanged();
        adapter.fetchMissing(getContext());
    }
}
