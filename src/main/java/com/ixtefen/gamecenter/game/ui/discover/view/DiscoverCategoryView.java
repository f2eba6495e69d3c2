package com.ixtefen.gamecenter.game.ui.discover.view;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.data.discover.CategoryData;
import com.ixtefen.gamecenter.game.data.discover.CategoryLoader;
import com.ixtefen.gamecenter.game.data.discover.GalleryData;
import com.ixtefen.gamecenter.game.data.discover.GalleryLoader;
import com.ixtefen.gamecenter.game.ui.discover.DiscoverUrls;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.GalleryUrls;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.util.EventTracker;

public class DiscoverCategoryView extends DiscoverBaseView
{
    View placeholderView;

    private int contentType;

    private BannerDataListener<CategoryData> categoryListener = new CategoryListener(this);

    private BannerDataListener<GalleryData> itemListener = new GalleryListener(this);

    String url;

    public DiscoverCategoryView(Context context, String url)
    {
        super(context);

        if (url.startsWith("gas://discover/category/"))
        {
            this.url = url.replace("gas://discover/category/", DiscoverUrls.getBaseUrl()) + "&session_key=" + GameSession.getInstance().getSessionKey();
            contentType = 1;
        }
        else if (url.startsWith("gas://discover/gallery/"))
        {
            this.url = url.replace("gas://discover/gallery/", GalleryUrls.getBaseUrl()) + "&session_key=" + GameSession.getInstance().getSessionKey();
            contentType = 11;
        }
        else
        {
            // Any other link is kept as it is, and contentType stays 0, which no case in loadData
            // matches.
            this.url = url;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // This runs on every attach, so re-attaching the view fetches the data again.
        loadData();
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public final void onShow()
    {
        super.onShow();
        EventTracker.track(getContext(), url, "discover_url");
    }

    @Override
    protected final void loadData()
    {
        if (NetworkUtils.isNetworkAvailable())
        {
            showLoading();
            tipLayout.setVisibility(View.GONE);
            switch (contentType) {
                case 1:
                    // A fresh loader is made on each call, and it gets the shared listener.
                    CategoryLoader categoryLoader = new CategoryLoader(url);
                    categoryLoader.addListener(categoryListener);
                    categoryLoader.load();
                    break;
                case 11:
                    GalleryLoader galleryLoader = new GalleryLoader(url);
                    galleryLoader.addListener(itemListener);
                    galleryLoader.load();
                    break;
            }
        }
        else
        {
            showNetworkError();
        }
    }
}
