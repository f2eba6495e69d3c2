/*
 * Tab page that shows a ranking list for one id. The constructor inflates the layout and binds an
 * adapter to the list. Attaching to a window creates a new RankingLoader, adds the listener and
 * starts loading. Detaching removes the listener and drops the loader, listener and adapter, and
 * the next attach rebuilds whatever was dropped, so the two callbacks must stay paired.
 */
package com.ixtefen.gamecenter.game.ui.rank;

import android.content.Context;
import android.widget.ListView;

import com.ixtefen.gamecenter.callback.ResultListener;
import com.ixtefen.gamecenter.common.Tracker;
import com.ixtefen.gamecenter.game.R;
import com.ixtefen.gamecenter.game.data.loader.RankingLoader;
import com.ixtefen.gamecenter.game.model.RankingEntry;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout$ContentView;

import java.util.ArrayList;

public class GameRankingTabView extends GGScrollableTabLayout$ContentView {
	private RankingLoader loader;
	RankingAdapter adapter;
	private long rankingId;

	public GameRankingTabView(Context context, long gameid) {
		super(context);

		rankingId = gameid;

		inflate(context, R.layout.com_ixtefen_gamecenter_game_ranking_view, this);

		adapter = new RankingAdapter((byte) 0);
		ListView listview = (ListView) findViewById(R.id.list_ranking);
		// The list shows this empty view while the adapter has no rows.
		listview.setEmptyView(findViewById(R.id.emptyview));
		listview.setAdapter(adapter);
	}

	@Override
    protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// After a detach set adapter to null, a new adapter is made and bound again to the same
		// list.
		if (adapter == null) {
			adapter = new RankingAdapter((byte) 0);
			((ListView) findViewById(R.id.list_ranking)).setAdapter(adapter);
		}
		if (listener == null) {
			listener = new RankingLoadListener(this);
		}
		loader = new RankingLoader(rankingId);
		loader.addListener(listener);
		loader.load();

	}

	@Override
    protected void onDetachedFromWindow() {

		// loader is only set in onAttachedToWindow, so this relies on an attach having happened
		// first.
		loader.removeListener(listener);
		listener = null;
		loader = null;
		adapter = null;

		super.onDetachedFromWindow();
	}

    @Override
    public final void onShow() {
        // e.g. rankingId 42 gives the event name games_ranking_42.
        String arg = "games_ranking_"+rankingId;
        Tracker.trackEvent(this.getContext(), arg, "view");
	}

	@Override
    public final void onHide() {
	}

	/**
	 * Created with the view for the first attach; onDetachedFromWindow sets it to null, and the
	 * next attach creates a new one.
	 */
	private ResultListener<ArrayList<RankingEntry>> listener = new RankingLoadListener(this);
}
