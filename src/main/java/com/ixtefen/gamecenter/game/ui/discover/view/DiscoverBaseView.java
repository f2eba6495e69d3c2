/*
 * Base for the discover tab pages: it inflates a shared frame holding a loading layer, a tip panel
 * with a refresh button and a content view supplied by the subclass, and leaves fetching to the
 * subclass's loadData. Because initViews runs inside this constructor, subclass overrides of
 * initViews and getContentView execute before the subclass's own field initializers. A
 * network-status listener is on the event bus only while the view is attached. Subclasses switch
 * between loading, content and the network-error panel through the helpers here.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;

public abstract class DiscoverBaseView extends GGScrollableTabLayout.ContentView
{
    protected FrameLayout containerLayout;
    protected View loadingView;
    protected View tipLayout;
    protected TextView refreshButton;
    protected TextView tipText;
    /**
     * Created by the field initializer, so it exists before the constructor body runs and before
     * any attach registers it.
     */
    private EventListener networkListener = new NetworkListener(this);

    public DiscoverBaseView(Context context)
    {
        super(context);
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_discover_base_view, this);
        initViews();
    }

    protected abstract void loadData();

    protected abstract View getContentView();

    protected void initViews()
    {
        containerLayout = (FrameLayout) findViewById(GameIdIds.layout_container);
        View contentView = getContentView();
        if (contentView != null)
        {
            // Index 0 puts the content beneath the loading and tip layers, which the frame draws
            // later and so on top.
            containerLayout.addView(contentView, 0);
        }
        loadingView = findViewById(GameIdIds.layout_loading);
        tipLayout = findViewById(GameIdIds.layout_tip);
        tipText = (TextView) findViewById(GameIdIds.text_tip);
        refreshButton = (TextView) findViewById(GameIdIds.button_refresh);
        refreshButton.setOnClickListener(new ErrorListener(this));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached view receives no
        // network events.
        EventBus.getInstance().register("network_status_change", networkListener);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("network_status_change", networkListener);
    }

    protected final void showLoading()
    {
        if (loadingView != null)
        {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected final void hideLoading()
    {
        if (loadingView != null)
        {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void showNetworkError()
    {
        hideLoading();
        tipLayout.setVisibility(View.VISIBLE);
        tipText.setText(GameStringIds.com_ixtefen_gamecenter_label_discover_network_error);
        // The drawable goes in the top slot, which places the warning icon above the message.
        tipText.setCompoundDrawablesWithIntrinsicBounds(0, GameDrawableIds.icon_warning_triangle_networkerror, 0, 0);
        refreshButton.setVisibility(View.VISIBLE);
    }
}
