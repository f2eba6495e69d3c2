/*
 * Lists schedules filtered by a chosen date and channel, and opens a player for live entries. The
 * date and channel buttons fill the shared dialogItems list and open a selection dialog. Its list
 * and the schedule list share one onItemClick, told apart by view id and by the dialog type stored
 * as the list tag. A pick updates dateIndex or channelIndex and calls onStateChanged, which
 * rebuilds the channel list for the chosen date, keeps the previous channel by id where it still
 * exists, and refilters the schedules. Tapping a live schedule lists the matching streams and, on
 * a pick, saves the URL and key to config before starting a player activity.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.vetv.ColorRes;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.gamecenter.vetv.StringRes;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.vetvchannel.config.ConfigReader;
import com.ixtefen.vetvchannel.activities.IjkPlayerActivity;
import com.ixtefen.vetvchannel.activities.YoutubeStreamPlayerActivity;
import com.ixtefen.vetvchannel.adapters.ScheduleAdapter;
import com.ixtefen.vetvchannel.adapters.SelectionDialogAdapter;
import com.ixtefen.vetvchannel.adapters.SelectionItem;
import com.ixtefen.vetvchannel.adapters.StreamTag;
import com.ixtefen.vetvchannel.data.model.ChannelStream;
import com.ixtefen.vetvchannel.data.model.Schedule;

import java.util.ArrayList;

import org.json.JSONObject;

public class VetvScheduleView extends VetvBaseView implements OnRefreshListener,
		OnClickListener, OnItemClickListener {

	/**
	 * Set only when the layout is first inflated, so the indexes, lists and adapter below are
	 * created once per view instance.
	 */
	private boolean initialized;

	/**
	 * Positions into getScheduleDates() and channels; both are reset to 0 on first setup and
	 * changed only by dialog picks or onStateChanged.
	 */
	private int dateIndex, channelIndex;
	/**
	 * Channel id kept across rebuilds of channels, so a date change can keep the same channel
	 * selected at its new position.
	 */
	private String selectedChannelKey;
	private AlertDialog selectionDialog;

	/**
	 * Channels for the selected date; after a rebuild, index 0 is the all-channels entry with id
	 * "0".
	 */
	private ArrayList<ScheduleChannel> channels;
	/**
	 * Schedules shown in the list; onItemClick indexes it by row position, so it must match what
	 * the adapter was given.
	 */
	private ArrayList<Schedule> filteredSchedules;
	/**
	 * One buffer shared by all dialogs; it is cleared and refilled before each dialog, so dialog
	 * positions refer to its current content.
	 */
	private ArrayList<SelectionItem> dialogItems;
	ScheduleAdapter scheduleAdapter;

	private View contentView;
	private Button dateButton, channelButton;
	private ListView scheduleList;
	private TextView messageText;
	private LinearLayout contentLayout;
	private SwipeRefreshLayout swipeContainer;

	private final Handler handler = new Handler();

	public VetvScheduleView(Context context) {
		super(context);
	}

	@Override
	protected View getContentView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (contentView == null) {

			contentView = inflater.inflate(LayoutRes.fragment_schedule,
					null);

			// swipe container
			swipeContainer = (SwipeRefreshLayout) contentView
					.findViewById(IdRes.swipe_container);
			swipeContainer.setColorSchemeColors(ResourceUtils
					.getColor(ColorRes.com_ixtefen_gamecenter_default_red));
			swipeContainer.setOnRefreshListener(this);

			contentLayout = (LinearLayout) contentView
					.findViewById(IdRes.ll_content);

			// label
			messageText = (TextView) contentView.findViewById(IdRes.tv_message);
			messageText.setOnClickListener(this);

			// schedule list
			scheduleList = (ListView) contentView
					.findViewById(IdRes.lv_schedule);
			scheduleList.setOnItemClickListener(this);

			// date and channel buttons
			dateButton = (Button) contentView.findViewById(IdRes.btn_date);
			dateButton.setOnClickListener(this);
			channelButton = (Button) contentView
					.findViewById(IdRes.btn_channel);
			channelButton.setOnClickListener(this);

			initialized = true;
		}

		if (initialized) {
			initialized = false;

			// initialize data
			dateIndex = 0;
			channelIndex = 0;

			// init remember data
			channels = new ArrayList<ScheduleChannel>();
			filteredSchedules = new ArrayList<Schedule>();
			dialogItems = new ArrayList<SelectionItem>();

			// adapter
			scheduleAdapter = new ScheduleAdapter(context);
			scheduleList.setAdapter(scheduleAdapter);
			// Mode 3 redraws from any data the base class already holds.
			onStateChanged(3);
		}
		return contentView;
	}

	@Override
	protected final void checkNetwork() {
		if (NetworkUtils.isNetworkAvailable()) {
		} else {
			showNetworkError();
		}
	}	
	
	public final void reload() {
		showLoading();
		requestSchedule();
		requestChannels();
		
	}

	/**
	 * type 1 is channels, 2 is dates and 3 is live streams; the type is also set as the list tag
	 * so onItemClick can tell which selection was made.
	 */
	private void showSelectionDialog(int type) {
		View dialogView = LayoutInflater.from(context).inflate(
				LayoutRes.dialog_selection, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setView(dialogView);

		// title
		TextView titleView = (TextView) dialogView.findViewById(IdRes.tv_title);

		// content list
		ListView contentList = (ListView) dialogView
				.findViewById(IdRes.lv_content);
		// The dialog list shares this view's onItemClick with the schedule list.
		contentList.setOnItemClickListener(this);
		SelectionDialogAdapter selectionAdapter = new SelectionDialogAdapter(
				context);
		contentList.setAdapter(selectionAdapter);

		switch (type) {
		case 1:
			// channels
			titleView.setText(context
					.getString(StringRes.dialog_list_channel));
			contentList.setTag(Integer.valueOf(1));
			selectionAdapter
					.setType(1);
			break;
		case 2:
			// date
			titleView.setText(context
					.getString(StringRes.dialog_list_date));
			contentList.setTag(Integer.valueOf(2));
			selectionAdapter.setType(2);
			break;
		case 3:
			// live channel
			titleView.setText(context
					.getString(StringRes.dialog_list_live_channel));
			contentList.setTag(Integer.valueOf(3));
			selectionAdapter.setType(3);
			break;
		default:
			break;
		}

		// Callers fill dialogItems before calling this.
		selectionAdapter.setItems(dialogItems);

		selectionDialog = builder.create();

		selectionDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
		// schedule list
		if (p.getId() == IdRes.lv_schedule) {
			// Only live schedules open a dialog; for any other schedule the buffer is simply
			// cleared.
			dialogItems.clear();

			Schedule schedule = filteredSchedules.get(pos);
			if (schedule.isLive()) {
				// live stream channels
				for (int i = 0; i < getLiveChannels().size(); i++) {
					ArrayList<ChannelStream> cStreams = getLiveChannels()
							.get(i).getStreams();
					if (cStreams != null) {
						for (ChannelStream cs : cStreams) {
							if (cs.getChannelKey().equals(schedule.getChannelId())) {
								dialogItems.add(new SelectionItem(String
										.valueOf(i), cs.getName(), cs.getStreamUrl(), cs.getStreamKey(), cs
										.getDescription()));
							}
						}
					}
				}

				// No dialog opens when no stream matches.
				if (!dialogItems.isEmpty()) {
					// show dialog
					showSelectionDialog(3);
				}
			}

		}
		// selection dialog list
		else {
			// Any list other than the schedule list is taken to be the dialog's list, and its
			// Integer tag gives the dialog type.
			selectionDialog.dismiss();

			int tag = (Integer) p.getTag();
			switch (tag) {
			case 1:
				// channel selection
				channelIndex = pos;
				onStateChanged(3);
				break;
			case 2:
				// date selection
				dateIndex = pos;
				onStateChanged(3);
				break;
			case 3: {
				// play live stream
				StreamTag t = (StreamTag) v.getTag();

				// set data
				ConfigReader.putString(context,
						"PrefStreamingUrl", t.streamUrl);
				ConfigReader.putString(context,
						"PrefStreamingKey", t.streamKey);

				// open player
				if (t.streamUrl == null || !t.streamUrl.contains("youtube.com")) {
					switch (ConfigReader.getInt(
							context,
							"PrefPlayerPosition", 0)) {
					case 0:
						context.startActivity(new Intent(
								context, IjkPlayerActivity.class));
						break;
					case 1:
						context.startActivity(new Intent(
								context, IjkPlayerActivity.class));
						break;
					}

				} else {
					context.startActivity(new Intent(context,
							YoutubeStreamPlayerActivity.class));
				}
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == IdRes.btn_date) {
			// date selection
			if (!getScheduleDates().isEmpty()) {
				dialogItems.clear();
				for (int i = 0; i < getScheduleDates().size(); i++) {
					dialogItems.add(new SelectionItem(String.valueOf(i),
							getScheduleDates().get(i)));
				}

				showSelectionDialog(2);
			}
		} else if (viewId == IdRes.btn_channel) {
			// channel selection
			if (channels != null && !channels.isEmpty()) {
				dialogItems.clear();
				for (int i = 0; i < channels.size(); i++) {
					dialogItems.add(new SelectionItem(channels.get(i).channelId,
							channels.get(i).channelTitle));
				}

				showSelectionDialog(1);
			}
		} else if (viewId == IdRes.tv_message) {
			showLoading();
			requestSchedule();
			requestChannels();
		}
	}

	public final void refreshList() {
		if (scheduleAdapter != null) {
			// Defers notifyDataSetChanged by 400 ms on the content view; scheduleAdapter is only
			// set after contentView exists, so the post target is present.
			contentView.postDelayed(new Runnable() {

				@Override
				public void run() {
					VetvScheduleView.this.scheduleAdapter
							.notifyDataSetChanged();
				}
			}, 400);
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		EventTracker.trackEvent(getContext(), "vetv_schedule", "view");
	}

	@Override
	public void onRefresh() {
		// The swipe spinner is stopped at once; showLoading in reload shows progress instead.
		swipeContainer.setRefreshing(false);
		reload();
	}

	@Override
	public final void onJsonResponse(JSONObject data, int requestId) {
		switch (requestId) {
		// Here only the 701 reply redraws; a 702 reply stores live channels, which are used at the
		// next redraw or schedule tap.
		case 701:
			// schedule response
			parseSchedules(data);
			onStateChanged(1);
			break;
		case 702:
			// live channel response
			parseLiveChannels(data);
			break;
		default:
			break;
		}

	}

	@Override
	public final void onRequestError(VolleyError volleyError, int requestId) {
		// Base handling runs first, then one tracking event is recorded per failed request.
		super.onRequestError(volleyError, requestId);
		switch (requestId) {
		case 701:
			EventTracker.trackEvent(getContext(), "vetv_schedule_schedule_fail", "tap");
			break;
		case 702:
			EventTracker.trackEvent(getContext(), "vetv_schedule_channel_fail", "tap");
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStateChanged(int mode) {
		if (mode == 1
				|| mode == 3) {
			hideLoading();
			// Empty schedules hide the buttons and list together and show the message, which can
			// be tapped to retry.
			if (getSchedules().isEmpty()) {
				// no schedule available
				contentLayout.setVisibility(View.INVISIBLE);
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(context
						.getString(StringRes.msg_error_no_schedule));
			} else {
				// data already exists inside remembered variables

				// remember selected basic filtering
				if (channelIndex < channels.size()) {
					selectedChannelKey = channels.get(channelIndex).channelId;
				}

				// filter channels based on the currently set date
				int fDateIndex = dateIndex;
				String selectedDate = getScheduleDates().get(fDateIndex);
				channels.clear();
				// Index 0 is always the all-channels entry with id "0", which the schedule filter
				// below treats as no channel filter.
				channels.add(new ScheduleChannel(selectedDate, "0", "", "0",
						context
								.getString(StringRes.schedule_select_channel_all)));
				for (int i = 0; i < getScheduleChannels().size(); i++) {
					if (getScheduleChannels().get(i).day.equals(selectedDate)) {
						channels.add(getScheduleChannels().get(i));
					}
				}

				// whether the remembered channel is still in the list
				boolean isult = false;

				// retrieve matched date and channel
				if (!TextUtils.isEmpty(selectedChannelKey)) {
					for (int i = 0; i < channels.size(); i++) {
						if (channels.get(i).channelId.equals(selectedChannelKey)) {
							isult = true;
							channelIndex = i;
							break;
						}
					}

					if (!isult) {
						channelIndex = 0;
					}
				}

				// filter schedule data based on set basic filtering
				int destDateIndex = dateIndex;
				int destChannelIndex = channelIndex;

				String destDate = getScheduleDates().get(destDateIndex);
				ScheduleChannel destChannel = channels.get(destChannelIndex);

				// Keeps schedules on the chosen day and, unless the chosen id is "0", only those
				// for that channel.
				filteredSchedules.clear();
				Schedule sm;
				for (int i = 0; i < getSchedules().size(); i++) {
					sm = getSchedules().get(i);
					if (sm.getDay().equals(destDate)) {
						if ("0".equals(destChannel.channelId)) {
							filteredSchedules.add(sm);
						} else {
							if (sm.getChannelId().equals(destChannel.channelId)) {
								filteredSchedules.add(sm);
							}
						}
					}
				}

				// refresh schedule list
				contentLayout.setVisibility(View.VISIBLE);
				messageText.setVisibility(View.INVISIBLE);
				dateButton.setText(getScheduleDates().get(dateIndex));

				// Index 0 shows the generic prompt text rather than the all-channels title.
				if (channelIndex == 0) {
					channelButton.setText(StringRes.schedule_select_channel);
				} else {
					channelButton
							.setText(channels.get(channelIndex).channelTitle);
				}

				// The flag tells the adapter whether the list spans all channels.
				if (channelIndex == 0) {
					// all channels schedule
					scheduleAdapter.setData(filteredSchedules,
							getLiveChannels(), true);
				} else {
					// single channel schedule
					scheduleAdapter.setData(filteredSchedules,
							getLiveChannels(), false);
				}
			}

		}
	}

}
