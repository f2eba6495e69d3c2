/*
 * Shows a paged list of top players, with a header for the selected one. Player ids come from
 * PlayerDatabase's id list for the current season filter and region. If none are cached, a search
 * request is sent and this view waits for its response listener. loadNextPage then moves one page
 * of ids into pendingIds, and loadPlayers checks the database: missing players are fetched and
 * outdated ones refreshed. Only when a page is complete and current do its ids move to loadedIds,
 * which the adapter displays. refresh clears all paging state and starts again from the first
 * page.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gamecenter.network.RequestMode;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerItemClickListener;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FIFATopPlayersView extends LinearLayout {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    FIFATopPlayersView$PlayerAdapter adapter;
    FIFAPlayerHeaderView headerView;
    private final int pageSize = 5;
    /**
     * Number of pages already taken from playerIds, used to compute the next slice.
     */
    int pageIndex = 0;
    /**
     * Ids ready for display, in list order; the adapter's item count is its size.
     */
    List<Integer> loadedIds = new ArrayList<>();
    /**
     * Ids of the page being loaded. While this list is non-empty, loadNextPage starts no other
     * page.
     */
    List<Integer> pendingIds = new ArrayList<>();
    /**
     * All ids for the current filter, read from the database; it stays empty until a search result
     * is stored.
     */
    ArrayList<Integer> playerIds;
    /**
     * Part of the id-list key and, unless it is empty or "--", sent as the search's f_season
     * parameter.
     */
    String seasonFilter = "--";
    View emptyView;
    private Response.Listener<JSONObject> searchResponseListener;
    private Response.ErrorListener searchErrorListener;
    private Response.Listener<JSONObject> detailResponseListener;
    private Response.Listener<JSONObject> vsResponseListener;
    int counter = 0;
    int reserved1;
    int reserved2;
    int reserved3;
    private String region;
    boolean firstPage = true;

    public FIFATopPlayersView(Context context) {
        super(context);

        // Created once and reused by every request this view sends.
        this.searchResponseListener = new SearchResponseListener(this);
        this.searchErrorListener = new SearchErrorListener(this);
        this.detailResponseListener = new DetailResponseListener(this);
        this.vsResponseListener = new VsResponseListener(this);

        inflate(getContext(), R.layout.com_ixtefen_gamecenter_fo3_top_players, this);

        this.region = AppConfig.getInstance().getRegion();

        this.headerView = (FIFAPlayerHeaderView) findViewById(R.id.profile_header);
        // Only this header is made clickable, and the action adapter routes header actions back to
        // this view.
        this.headerView.bindClickListeners();
        this.headerView.setActionListener(new HeaderActionAdapterListener(this));

        this.adapter = new FIFATopPlayersView$PlayerAdapter(this);
        this.layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                new ItemClickHandler(this)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);

        TextView textView = (TextView) findViewById(R.id.filter_season);
        textView.setText("▼" + ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_season_upper));
        textView.setOnClickListener(new SeasonClickListener(this));

        emptyView = findViewById(R.id.com_ixtefen_gamecenter_fo3_empty_view);

        findViewById(R.id.iv_refresh).setOnClickListener(new RefreshClickListener(this));

        // Loading starts as soon as the view is built.
        this.loadNextPage();
    }

    /**
     * Clears paging, selection and id lists, so the next loadNextPage starts at page 0. With
     * selectedPosition back at -1, selectPosition(0) takes effect again.
     */
    final void resetState() {
        this.counter = 0;
        this.reserved1 = this.reserved3 = this.reserved2 = 0;
        this.pageIndex = 0;
        this.adapter.clearSelection();
        this.pendingIds.clear();
        this.loadedIds.clear();
        this.playerIds.clear();
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * The id list is cached under season filter, '_' and region, so the default filter uses "--_"
     * followed by the region.
     */
    final void loadNextPage() {
        // load player ids from database
        if (this.playerIds == null || this.playerIds.isEmpty()) {
            this.playerIds =
                    PlayerDatabase.getInstance().getIdListDao().getIds(
                            this.seasonFilter + "_" + AppConfig.getInstance().getRegion());
        }

        // An empty list means nothing is cached for this key. A loading indicator is posted and a
        // search is sent, and its response listener handles the result.
        if (this.playerIds.isEmpty()) {
            EventBus.getInstance().post("update_loading_status",
                    new FullImageEvent(true));
            StringBuilder urlBuilder = new StringBuilder();
            String regionCode = AppConfig.getInstance().getRegion().toUpperCase();
            urlBuilder.append(String.format("http://discover.fo3.%s.example", regionCode));
            urlBuilder.append("/service/search/?region=").append(regionCode);
            // The season parameter is added only for a real filter; "--" means no filter.
            if (!TextUtils.isEmpty(this.seasonFilter) && !"--".equals(this.seasonFilter)) {
                urlBuilder.append("&f_season=").append(this.seasonFilter);
            }
            JsonObjectRequest request = new JsonObjectRequest(0, urlBuilder.toString(), (JSONObject) null,
                    this.searchResponseListener, this.searchErrorListener);
            RequestManager.getInstance().add(request,
                    RequestCategory.fifa, RequestMode.parallel);
            return;
        }

        // Returns while a page is still pending, so repeated calls cannot start overlapping pages.
        // It also returns once every id is loaded.
        if (!this.pendingIds.isEmpty()
                || this.loadedIds.size() >= this.playerIds.size()) {
            return;
        }

        // With a page size of 5 and 12 ids, pageIndex 2 takes subList(10, 12), the last two ids.
        // Once that page completes, loadedIds reaches 12 and later calls return early.
        int endIndex = Math.min((this.pageIndex + 1) * PlayerListUtils.getPageSize(),
                this.playerIds.size());
        List<Integer> newIds =
                this.playerIds.subList(this.pageIndex
                        * PlayerListUtils.getPageSize(), endIndex);
        this.pendingIds.addAll(newIds);
        // Advanced before loading, so loadPlayers sees 1 for the first page.
        this.pageIndex++;

        this.loadPlayers(newIds);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Rows read their players from the database at bind time, so rebinding on becoming visible
        // picks up changes made while the view was hidden.
        if (visibility == View.VISIBLE) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The pair's second list holds ids the database lacks, and those are fetched first. When all
     * exist, players that PlayerListUtils marks outdated for this region are refreshed instead.
     * Only when none are missing or outdated do the pending ids move into loadedIds and the
     * loading indicator clear.
     */
    final void loadPlayers(List<Integer> ids) {
        Pair<List<PlayerBasic>, List<Integer>> result =
                PlayerDatabase.getInstance().getPlayers(ids);
        List<Integer> missingIds = result.second;
        if (missingIds.isEmpty()) {
            List<PlayerBasic> players = result.first;

            List<Integer> finalIds = new ArrayList<Integer>();
            for (PlayerBasic player : players) {
                if (PlayerListUtils.isPlayerOutdated(player, this.region)) {
                    finalIds.add(player.spid);
                }
            }

            if (finalIds.isEmpty()) {
                this.loadedIds.addAll(this.pendingIds);
                this.pendingIds.clear();
                // On the first page, selecting row 0 fills the header and scrolls to the top.
                // Later pages only rebind the list.
                if (pageIndex == 1) {
                    adapter.selectPosition(0);
                } else {
                    adapter.notifyDataSetChanged();
                }
                EventBus.getInstance().post("update_loading_status",
                        new FullImageEvent(false));
            } else {
                EventBus.getInstance().post("update_loading_status",
                        new FullImageEvent(true));
                // pendingIds is left unchanged here, so loadNextPage keeps returning early while
                // this request is outstanding.
                PlayerApi.refreshPlayers(this.detailResponseListener,
                        this.searchErrorListener, TextUtils.join(",", finalIds));
            }
        } else {
            EventBus.getInstance().post("update_loading_status",
                    new FullImageEvent(true));
            PlayerApi.fetchPlayers(this.vsResponseListener,
                    this.searchErrorListener, TextUtils.join(",", missingIds));
        }
    }

    /**
     * resetState empties playerIds, so loadNextPage reads the id list again and searches if it is
     * still empty.
     */
    public final void refresh() {
        this.resetState();
        this.loadNextPage();
    }
}
