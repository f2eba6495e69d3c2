/*
 * Shows live channels in a pull-to-refresh list, or a tappable message when the channel list is
 * empty. The layout is inflated once and reused by later getContentView calls. Pull-to-refresh and
 * tapping the message both send requests 701 and 702, whose replies and failures come back through
 * onJsonResponse and onRequestError. Only the 702 reply redraws the screen, through
 * onStateChanged(1), using live channels and schedules held by the base class.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.vetv.ColorRes;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.gamecenter.vetv.StringRes;
import com.ixtefen.vetvchannel.adapters.LivestreamChannelAdapter;

import org.json.JSONObject;

public class VetvLivestreamView extends VetvBaseView implements
		OnRefreshListener, OnClickListener {

	/**
	 * Set only when the layout is first inflated and cleared right after the adapter setup, so the
	 * adapter is created once per view instance.
	 */
	private boolean inflated;
	private LivestreamChannelAdapter channelAdapter;

	private View contentView;
	private TextView messageText;
	private ListView channelList;
	private SwipeRefreshLayout swipeContainer;

	public VetvLivestreamView(Context context) {
		super(context);
	}

	@Override
	protected View getContentView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflation, lookups and listener wiring run only on the first call; later calls return
		// the same view.
		if (contentView == null) {
			contentView = inflater.inflate(LayoutRes.fragment_live_stream,
					null);

			// swipe container
			swipeContainer = (SwipeRefreshLayout) contentView
					.findViewById(IdRes.swipe_container);
			swipeContainer.setColorSchemeColors(ResourceUtils
					.getColor(ColorRes.com_ixtefen_gamecenter_default_red));
			swipeContainer.setOnRefreshListener(this);

			// message text
			messageText = (TextView) contentView.findViewById(IdRes.tv_message);
			messageText.setOnClickListener(this);

			// channel list
			channelList = (ListView) contentView.findViewById(IdRes.lv_channel);
			inflated = true;
		}

		if (inflated) {
			inflated = false;
			// adapter
			channelAdapter = new LivestreamChannelAdapter(context);
			channelList.setAdapter(channelAdapter);
			onStateChanged(2);
		}
		return contentView;
	}

	@Override
	public void onRefresh() {
		// The swipe spinner is stopped immediately; progress is shown instead through showLoading
		// in reload.
		swipeContainer.setRefreshing(false);
		reload();
	}

	/**
	 * Results arrive asynchronously through onJsonResponse or onRequestError, tagged 701 or 702.
	 */
	public final void reload() {
		showLoading();
		requestSchedule();
		requestChannels();

	}

	@Override
	protected final void checkNetwork() {
		if (NetworkUtils.isNetworkAvailable()) {
		} else {
			showNetworkError();
		}
	}

	@Override
	public void onClick(View v) {
		// The message text is the only way to retry when no stream is listed, because
		// pull-to-refresh is disabled in that state.
		if (v.getId() == IdRes.tv_message) {
			showLoading();
			requestSchedule();
			requestChannels();
		}
	}

	@Override
	public final void onJsonResponse(JSONObject data, int requestId) {
		switch (requestId) {
		// A 701 reply only stores schedules; they reach the adapter at the next redraw, which the
		// 702 reply triggers.
		case 701:
			// schedule response
			parseSchedules(data);
			break;
		case 702:
			// live channel response
			parseLiveChannels(data);
			onStateChanged(1);
			break;
		default:
			break;
		}

	}

	@Override
	public final void onRequestError(VolleyError volleyError, int requestId) {
		// Base handling runs first; the switch adds only one tracking event per failed request.
		super.onRequestError(volleyError, requestId);
		switch (requestId) {
		case 701:
			EventTracker.trackEvent(getContext(), "vetv_live_schedule_fail", "tap");
			break;
		case 702:
			EventTracker.trackEvent(getContext(), "vetv_live_channel_fail", "tap");
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStateChanged(int mode) {
		// Any other mode leaves the screen unchanged.
		if (mode == 1
				|| mode == 2) {
			hideLoading();
			if (getLiveChannels().isEmpty()) {
				// no stream available
				swipeContainer.setEnabled(false);
				channelList.setVisibility(View.INVISIBLE);
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(context
						.getString(StringRes.msg_error_no_stream));
			} else {
				// streams available
				swipeContainer.setEnabled(true);
				channelList.setVisibility(View.VISIBLE);
				messageText.setVisibility(View.INVISIBLE);
				// The adapter gets both lists, so schedules parsed earlier are shown alongside the
				// channels.
				channelAdapter.setData(getLiveChannels(), getSchedules());
			}
		}
	}

	@Override
	public final void onShow() {
		// A view event is tracked on every show, after the base handling.
		super.onShow();
		EventTracker.trackEvent(getContext(), "vetv_live", "view");
	}
}
