/*
 * Discover page showing a gallery collection in a pull-to-refresh grid. Attaching starts a load
 * through a CollectionLoader that is created once and reused for refreshes. Its listener hands the
 * result to showGallery, which either fills the adapter or falls back to the network-error panel.
 * Detaching drops the loader and its listener, so the next attach builds a new one.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.game.AchievementDrawables;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.data.discover.CollectionLoader;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;

public class DiscoverCollectionView extends DiscoverBaseView
{
    private String galleryUrl;
    /**
     * refreshLayout, layoutManager and adapter have no initializers, so the values initViews
     * stores during the base constructor are not overwritten.
     */
    private SwipeRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    private GalleryAdapter adapter;

    private CollectionLoader loader;
    private BannerDataListener<GalleryResult> galleryListener = new GalleryResultListener(this);

    public DiscoverCollectionView(Context context, String galleryUrl)
    {
        super(context);
        this.galleryUrl = galleryUrl;
    }

    @Override
    public final void onHide()
    {
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        loadData();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (loader != null)
        {
            // The listener is removed and the loader cleared, so the next loadData builds a fresh
            // loader.
            loader.removeListener(galleryListener);
            loader = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected View getContentView()
    {
        return inflate(getContext(), GameLayoutIds.com_ixtefen_gamecenter_discover_collection_view, null);
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        refreshLayout = (SwipeRefreshLayout) findViewById(GameIdIds.swipelayout);
        refreshLayout.setColorSchemeColors(ResourceUtils.getColor(AchievementDrawables.com_ixtefen_gamecenter_default_red));
        RecyclerView gridView = (RecyclerView) findViewById(GameIdIds.recycler_view);
        // The manager is also passed to the adapter in setData along with the data.
        layoutManager = new GridLayoutManager(getContext(), 60);
        gridView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter();
        gridView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected final void showNetworkError()
    {
        // Stops the pull-to-refresh spinner and hides the grid before the base shows the tip
        // panel.
        refreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(View.GONE);
        super.showNetworkError();
    }

    @Override
    public final void onShow()
    {
        EventTracker.track(getContext(), galleryUrl, "discover_url");
    }

    @Override
    protected final void loadData()
    {
        if (NetworkUtils.isNetworkAvailable())
        {
            showLoading();
            tipLayout.setVisibility(View.GONE);
            if (loader == null)
            {
                loader = new CollectionLoader(galleryUrl);
                loader.addListener(galleryListener);
            }
            // The same loader is reused for refreshes while the view stays attached.
            loader.load();
        }
        else
        {
            showNetworkError();
        }
    }

    public final void showGallery(GalleryResult result)
    {
        // A result counts as empty only if it is null or has neither items nor banners; a result
        // with one banner and no items still shows the grid.
        boolean showError = result == null || (result.items.isEmpty() && result.banners.isEmpty());
        if (showError)
        {
            refreshLayout.setVisibility(View.GONE);
            showNetworkError();
        }
        else
        {
            adapter.setData(result, layoutManager);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // This runs on both paths, so the pull-to-refresh spinner never stays on.
        refreshLayout.setRefreshing(false);
    }
}
