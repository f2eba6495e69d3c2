package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.data.discover.CategoryData;
import com.ixtefen.gamecenter.game.data.discover.CategoryLoader;
import com.ixtefen.gamecenter.game.data.discover.GalleryData;
import com.ixtefen.gamecenter.game.data.discover.GalleryLoader;
import com.ixtefen.gamecenter.game.ui.discover.DiscoverUrls;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.GalleryUrls;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

public class DiscoverGalleryView extends BBBaseActionView {

    /**
     * This holds the url after parseGASUrl has rewritten it. It is empty when the intent's url was
     * empty or had neither known prefix.
     */
    String url;
    ViewGroup contentLayout;
    View emptyView;
    private boolean isRoot = true;
    private View tipLayout;
    private TextView tipText;
    private TextView refreshButton;
    private BannerDataListener<CategoryData> categoryListener = new CategoryDataListener(this);
    private BannerDataListener<GalleryData> galleryListener = new GalleryDataListener(this);

    public DiscoverGalleryView(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_discover_gallery_view;
    }

    @Override
    public final void onInit() {
        super.onInit();

        Intent intent = getActivity().getIntent();
        setCaption(intent.getStringExtra("title"));
        String inputUrl = intent.getStringExtra("url");
        this.url = parseGASUrl(inputUrl);

        // If the intent has no "root" extra, the page is treated as a root category page.
        isRoot = intent.getBooleanExtra("root", true);

        tipLayout = findViewById(GameIdIds.layout_tip);
        tipText = (TextView) findViewById(GameIdIds.text_tip);
        refreshButton = (TextView) findViewById(GameIdIds.button_refresh);
        refreshButton.setOnClickListener(new ErrorListener(this));

        contentLayout = (ViewGroup) findViewById(GameIdIds.layout_content);
        // Loading starts last, so the tip, refresh and content views are already found before any
        // load result or error arrives.
        loadData();
    }

    /**
     * Each call builds a new loader with the current url and listener, so calling it again issues
     * a fresh request. The root flag chooses between the category and the gallery loader.
     */
    public final void loadData() {

        if (isRoot) {
            CategoryLoader request = new CategoryLoader(this.url);
            request.addListener(this.categoryListener);
            request.load();
        } else {
            GalleryLoader request = new GalleryLoader(this.url);
            request.addListener(this.galleryListener);
            request.load();
        }
    }

    static String parseGASUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String gasUrl = "";

        if (url.startsWith("gas://discover/category/")) {
            gasUrl = url.replace("gas://discover/category/", DiscoverUrls.getBaseUrl());
        } else if (url.startsWith("gas://discover/gallery/")) {
            gasUrl = url.replace("gas://discover/gallery/", GalleryUrls.getBaseUrl());
        }

        if (TextUtils.isEmpty(gasUrl)) {
            return "";
        } else {
            // The key is joined with "&", so the remainder of the incoming url is expected to
            // carry a query string already.
            return gasUrl + "&session_key=" + GameSession.getInstance().getSessionKey();
        }
    }

    public final void onError(ErrorEvent event) {

        // Only these two network kinds show the tip. Every other kind falls through to default and
        // leaves the view as it was.
        switch (event.kind()) {

            case NO_CONNECTION:
            case NETWORK_TIMEOUT:
                showNetworkError();
                break;

            default:
                break;
        }
    }

    /**
     * Hides the content and shows the tip text with the warning icon drawn above it, along with
     * the refresh button. Nothing in this class hides the tip again.
     */
    public final void showNetworkError() {

        tipLayout.setVisibility(VISIBLE);
        tipText.setText(GameStringIds.com_ixtefen_gamecenter_label_discover_network_error);
        tipText.setCompoundDrawablesWithIntrinsicBounds(0,
                GameDrawableIds.icon_warning_triangle_networkerror, 0, 0);
        refreshButton.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
    }
}
