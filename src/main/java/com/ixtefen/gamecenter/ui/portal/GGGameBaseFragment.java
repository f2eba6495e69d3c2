/*
 * Base for portal tab fragments. It wraps a content view supplied by a subclass in a frame that
 * also holds a loading overlay and a tip panel with an icon, a message and an action. On each
 * resume, refreshState picks one screen in this order: network error if offline, login prompt if
 * login is required and the user is a guest, otherwise the content. A null content view turns the
 * content case into an upgrade prompt. Tip icons load from URLs in the GameConfig argument when
 * set, otherwise from built-in drawables.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.portal.model.GameConfig;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

public class GGGameBaseFragment extends Fragment
{
    /**
     * Read from the "config" argument and null when there are no arguments, so every use checks it
     * first.
     */
    protected GameConfig config;
    protected View contentView;
    View loadingView;

    private View tipLayout;
    private ImageView iconView;
    private TextView tipTextView;
    private TextView actionTextView;

    protected TabVisibilityListener visibilityListener;
	/**
	 * These flags are only passed to onTabVisible; refreshState asks isLoginRequired() instead.
	 */
	protected boolean loginRequired = false;
	protected boolean networkRequired = false;
	protected boolean visibleOnResume = true;

	/**
	 * Defaults to an empty string, so the visibility listener receives "" when setPageTag was
	 * never called.
	 */
	private String tag = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            config = (GameConfig) arguments.getSerializable("config");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
    {
        // The layout root must be a FrameLayout, because the content is stacked into it with
        // addView.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.com_ixtefen_gamecenter_game_fragment_base_view, container, false);

        loadingView = root.findViewById(R.id.layout_loading);
        loadingView.setOnClickListener(new LoadingClickListener(this));
        tipLayout = root.findViewById(R.id.layout_tip);

        iconView = (ImageView) root.findViewById(R.id.base_icon);
        tipTextView = (TextView) root.findViewById(R.id.base_text_tips);
        actionTextView = (TextView) root.findViewById(R.id.base_text_action);

        contentView = createContentView(inflater);
        if (contentView != null) 
        {
            // Index 0 puts the content first in the frame, so the loading and tip views are drawn
            // over it.
            root.addView(contentView, 0);
        } 
        else 
        {
            // No content view means this tab is not supported by the current version
            showUpgradeTip();
        }

        return root;
    }

    private void showUpgradeTip()
    {
        tipLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        if (config != null && !TextUtils.isEmpty(config.upgradeImageUrl)) 
        {
            // If the remote image fails, Picasso falls back to the built-in upgrade drawable.
            Picasso.with(getContext()).load(config.upgradeImageUrl).error(R.drawable.ic_upgrade_now).into(iconView);
        } 
        else 
        {
            iconView.setImageResource(R.drawable.ic_upgrade_now);
        }

        if (contentView != null) 
        {
            contentView.setVisibility(View.GONE);
        }

        tipTextView.setText(R.string.com_ixtefen_gamecenter_label_unsupport);
        actionTextView.setText(R.string.com_ixtefen_gamecenter_label_upgrade_now);
        actionTextView.setOnClickListener(new UpgradeClickListener(this));
    }

    @Nullable
    protected View createContentView(LayoutInflater inflater)
    {
        return null;
    }

    /**
     * Hides the overlay only when it is both visible and clickable, and returns true only in that
     * case. A non-clickable loading overlay is left showing and the method returns false.
     */
    protected boolean dismissLoading()
    {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE && loadingView.isClickable())
        {
            loadingView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register("network_status_change", networkStatusListener);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getInstance().unregister("network_status_change", networkStatusListener);
    }

    private EventListener networkStatusListener = new NetworkStatusListener(this);

    /**
     * Returns false by default, so the login prompt in refreshState appears only for subclasses
     * that override this.
     */
    protected boolean isLoginRequired() 
    {
        return false;
    }

    /**
     * The tip panel is hidden only when there is content to show; otherwise this falls through to
     * the upgrade prompt.
     */
    protected void showContent()
    {
        if (contentView != null)
        {
            tipLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } 
        else 
        {
            showUpgradeTip();
        }
    }

    /**
     * Reports to the listener only when the tab becomes visible, not when it is hidden. No views
     * are touched here, so this is fine before onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) 
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)
        {
            return;
        }
        if (visibilityListener != null) 
        {
        	visibilityListener.onTabVisible(visibleOnResume, loginRequired, tag);
        }
    }

    public final String getPageTag() 
    {
        return tag;
    }

    public final void setPageTag(String tag) 
    {
        this.tag = tag;
    }

    protected void refreshState()
    {
        if (NetworkUtils.isConnected())
        {
            // The network check comes first. A guest who is offline therefore sees the network
            // error, not the login prompt.
            if (isLoginRequired() && AppState.getInstance().isGuest())
            {
                tipLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);

                if (config != null && !TextUtils.isEmpty(config.loginImageUrl))
                {
                    Picasso.with(getContext()).load(config.loginImageUrl).error(R.drawable.ic_request_login).into(iconView);
                }
                else
                {
                    iconView.setImageResource(R.drawable.ic_request_login);
                }
                if (contentView != null)
                {
                    contentView.setVisibility(View.GONE);
                }

                tipTextView.setText(R.string.com_ixtefen_gamecenter_login_required);
                actionTextView.setText(R.string.com_ixtefen_gamecenter_label_login);
                actionTextView.setOnClickListener(new LoginClickListener(this));
            }
            else
            {
                showContent();
            }
        }
        else
        {
            showNetworkError();
        }
    }

    /**
     * The screen is re-evaluated on every resume, so it updates after the user logs in or the
     * connection returns while away.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        refreshState();
    }

    protected final void showNetworkError()
    {
        tipLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        if (config != null && !TextUtils.isEmpty(config.networkErrorImageUrl)) 
        {
            Picasso.with(getContext()).load(config.networkErrorImageUrl).error(R.drawable.ic_network_error).into(iconView);
        } 
        else 
        {
            iconView.setImageResource(R.drawable.ic_network_error);
        }

        if (contentView != null) 
        {
            contentView.setVisibility(View.GONE);
        }

        tipTextView.setText(R.string.com_ixtefen_gamecenter_network_error);
        actionTextView.setText(R.string.com_ixtefen_gamecenter_label_refresh);
        actionTextView.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * The clickable flag also decides whether dismissLoading may later hide this overlay.
     */
    protected final void showLoading(boolean clickable)
    {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setClickable(clickable);
    }

    /**
     * Hides the overlay regardless of its clickable state, unlike dismissLoading.
     */
    protected final void hideLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    public final void setVisibilityListener(TabVisibilityListener visibilityListener)
    {
        this.visibilityListener = visibilityListener;
    }
}
