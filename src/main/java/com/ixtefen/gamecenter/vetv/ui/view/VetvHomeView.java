/*
 * Home page of the video channel. It shows a carousel of the five most-viewed videos from the last
 * thirty days and a paged list of the newest videos, both taken from the YouTube Data API for a
 * channel id set in per-user config. Each list needs two chained requests: a search for ids (801
 * top, 803 recent), whose handler then requests the video details (802, 804). Detail replies and
 * errors all end in onStateChanged, which binds the lists or shows an error message. Loading is
 * hidden once both lists have arrived.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.app.AccountManager;
import com.ixtefen.gamecenter.app.UserUtil;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.vetv.ColorRes;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.gamecenter.vetv.StringRes;
import com.ixtefen.vetvchannel.config.ConfigReader;
import com.ixtefen.vetvchannel.activities.VideoActivity;
import com.ixtefen.vetvchannel.adapters.TopVideoAdapter;
import com.ixtefen.vetvchannel.adapters.VideoListAdapter;
import com.ixtefen.vetvchannel.request.RequestManager;
import com.ixtefen.vetvchannel.data.model.VideoItem;
import com.ixtefen.vetvchannel.views.OnLoadMoreListener;
import com.ixtefen.vetvchannel.views.VedLoadMoreListView;
import com.ixtefen.vetvchannel.views.circularviewpager.CircularViewPagerHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VetvHomeView extends VetvBaseView implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener {

    /**
     * Static, so each home view that builds its list overwrites it. It holds the list's selector
     * drawable.
     */
    public static Drawable listSelector;
    private View contentView;
    SwipeRefreshLayout swipeRefresh;
    ViewPager topViewPager;
    TopVideoAdapter topVideoAdapter;
    VedLoadMoreListView videoList;
    private VideoListAdapter listAdapter;
    private View recentHeader;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean topVideosLoaded;
    private boolean recentVideosLoaded;
    boolean listReady;
    private TextView messageView;
    private RelativeLayout mainLayout;
    LinearLayout contentLayout;
    /**
     * Page token for the next batch of recent ids. Each 803 reply sets it, using an empty string
     * when the reply carries no token, and getMorePage sends it.
     */
    private String nextPageToken;
    private ArrayList<String> topVideoIds;
    private ArrayList<String> recentVideoIds;
    private ArrayList<VideoItem> topVideos;
    private ArrayList<VideoItem> recentVideos;
    private VideoItem selectedVideo;
    /**
     * The timer and its task are created once in onStateChanged and both are released on detach.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    boolean loadMoreLock = false;

    /**
     * Set when the carousel pager is found. The block in getContentView that builds the adapters
     * and starts the first load consumes the flag once.
     */
    private boolean pendingInit;

    private boolean hasError = false;

    final Handler handler = new Handler();

    Runnable pendingTask;

    public VetvHomeView(Context context) {
        super(context);
    }

    @Override
    protected final void checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
        }
    }

    @Override
    protected View getContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The base constructor calls this method. The guard inflates and wires the views on the
        // first call only.
        if (contentView == null) {

            contentView = inflater.inflate(LayoutRes.fragment_what_to_view, null);

            swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(IdRes.swipe_container);
            swipeRefresh.setColorSchemeColors(ResourceUtils.getColor(ColorRes.com_ixtefen_gamecenter_default_red));
            swipeRefresh.setOnRefreshListener(this);

            topViewPager = (ViewPager) contentView.findViewById(IdRes.viewPager);
            pendingInit = true;

            messageView = (TextView) contentView.findViewById(IdRes.tv_message);
            messageView.setOnClickListener(this);
            mainLayout = (RelativeLayout) contentView.findViewById(IdRes.ll_main_layout);
            contentLayout = (LinearLayout) contentView.findViewById(IdRes.ll_content);
            videoList = (VedLoadMoreListView) contentView.findViewById(IdRes.lv_content);
            recentHeader = contentView.findViewById(IdRes.recent_video_header_view);
            videoList.setOnLoadMoreListener(this);
            videoList.setOnItemClickListener(this);
            recentHeader.setOnClickListener(this);
            listAdapter = new VideoListAdapter(context);
            videoList.setAdapter(listAdapter);
            // listAdapter is built with the context field, which the base constructor has already
            // set.
            listReady = true;
            videoList.setOnScrollListener(new HomeScrollListener(this));
            listSelector = videoList.getSelector();
        }

        if (pendingInit) {
            pendingInit = false;
            topVideos = new ArrayList<VideoItem>();
            topVideoAdapter = new TopVideoAdapter(context);

            topViewPager.setAdapter(topVideoAdapter);
            CircularViewPagerHandler pageHandler = new CircularViewPagerHandler(topViewPager);
            topViewPager.addOnPageChangeListener(pageHandler);
            pageHandler.setDelegate(new TopPageListener(this));

            topVideoIds = new ArrayList<String>();
            recentVideoIds = new ArrayList<String>();
            topVideos = new ArrayList<VideoItem>();
            recentVideos = new ArrayList<VideoItem>();
            // The lists must exist before this call, because reloadAll clears recentVideos at
            // once.
            reloadAll();
        }
        return contentView;
    }

    public final void reloadData() {
        // Same reset as reloadAll, except that recentVideos stays on screen until the 804 reply
        // replaces it, since refreshing is true.
        hasError = false;
        refreshing = true;
        loadingMore = false;
        topVideosLoaded = false;
        recentVideosLoaded = false;

        showLoading();

        getTopVideoIds();
        requestRecentVideoIds((String) null);
    }

    @Override
    public final void onStateChanged(int state) {
        // States 1 and 6 are handled alike; other states are ignored. The base class sends 1 on
        // its request errors, and this class sends 6 after each detail reply or error.
        if (state == 1 || state == 6) {

            if (this.hasError) {
                hideLoading();
                messageView.setText(context.getString(StringRes.msg_error));
                messageView.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // Both adapters get whatever has arrived so far, so the first list to load is
                // shown while the other is still pending.
                topVideoAdapter.setVideos(topVideos);
                listAdapter.setVideos(recentVideos);
                if (videoList != null) {
                    videoList.hideFooter();
                }
                // Load-more is switched off once 150 recent videos are held, or when no next-page
                // token exists. For example, 40 videos with a non-empty token keep load-more as
                // the 803 reply set it.
                if (this.recentVideos.size() < 150) {
                    if (nextPageToken == null || nextPageToken.length() == 0) {
                        videoList.setLoadMore(false);
                    }
                } else {
                    videoList.setLoadMore(false);
                }

                if (pendingTask == null) {
                    pendingTask = new ScrollTask(this);
                }
                if (refreshTask == null) {
                    refreshTask = new RefreshTask(this);
                }
                // The timer is made once while the page is on the window. It first runs RefreshTask
                // after 3 s and then every 3 s after that.
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(refreshTask, 3000, 3000);
                }
                // Both flags are set only by the detail replies, so the loading view stays up
                // until the carousel and the list have each arrived.
                if (this.recentVideosLoaded && this.topVideosLoaded) {
                    hideLoading();
                }
            }
        }
    }

    // 801: top video ids, 802: top video details, 803: recent video ids, 804: recent video details
    @Override
    public final void onJsonResponse(JSONObject response, int requestCode) {
        switch (requestCode) {
            case 701:
                parseSchedules(response);
                break;
            case 702:
                parseLiveChannels(response);
                break;
            case 801:
                // The previous ids are replaced. A parse error keeps the ids read so far, and the
                // detail request is sent either way.
                topVideoIds.clear();
                try {
                    JSONArray json_array = response.getJSONArray("items");
                    for (int index = 0; index < json_array.length(); ++index) {
                        JSONObject json_object = json_array.getJSONObject(index).getJSONObject("id");
                        topVideoIds.add(json_object.getString("videoId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getTopVideos();
                break;
            case 802:
                topVideos.clear();
                try {
                    JSONArray json_array = response.getJSONArray("items");
                    for (int index = 0; index < json_array.length(); ++index) {
                        JSONObject json_object = json_array.getJSONObject(index);
                        VideoItem videoItem = new VideoItem(json_object);
                        topVideos.add(videoItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                topVideosLoaded = true;
                onStateChanged(6);
                break;
            case 803:
                recentVideoIds.clear();
                try {
                    // A missing token means this is the last page, so load-more is turned off and
                    // nextPageToken becomes empty rather than null.
                    if (response.has("nextPageToken")) {
                        nextPageToken = response.getString("nextPageToken");
                        videoList.setLoadMore(true);
                    }else{
                        nextPageToken = "";
                        videoList.setLoadMore(false);
                    }
                    JSONArray json_array = response.getJSONArray("items");
                    for (int index = 0; index < json_array.length(); ++index) {
                        JSONObject json_object = json_array.getJSONObject(index).getJSONObject("id");
                        recentVideoIds.add(json_object.getString("videoId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getRecentVideos();
                break;
            case 804:
                // refreshing is true for a reload, which replaces the list, and false for
                // getMorePage, which appends the new page to the end.
                if (refreshing) {
                    recentVideos.clear();
                }
                try {
                    JSONArray json_array = response.getJSONArray("items");
                    for (int index = 0; index < json_array.length(); ++index) {
                        JSONObject json_object = json_array.getJSONObject(index);
                        VideoItem item = new VideoItem(json_object);
                        recentVideos.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                recentVideosLoaded = true;
                // Clearing loadingMore here lets getMorePage request the next page.
                loadingMore = false;

                onStateChanged(6);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The page is gone: its timer stops turning the pager and lets go of this view.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            refreshTask = null;
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        EventTracker.trackEvent(this.getContext(), "vetv_home", "view");
    }

    @Override
    public final void onRequestError(VolleyError error, int requestCode) {
        super.onRequestError(error, requestCode);
        // For 701 and 702, the base call has already dismissed the dialog and reported state 1
        // before hasError is set. For 801 to 804 the base ignores the code, so only this block
        // runs. With hasError set, onStateChanged shows the error message, and tapping it reloads.
        switch (requestCode) {
            case 701:
            case 702:
            case 801:
            case 802:
            case 803:
            case 804:
                hasError = true;
                onStateChanged(6);
                break;
            default:
                break;
        }
    }

    /**
     * Full reset: the recent list is emptied at once, both loaded flags are cleared so loading
     * stays visible, and both id chains restart from the first page.
     */
    private void reloadAll() {
        showLoading();
        refreshing = true;
        hasError = false;
        recentVideos.clear();
        loadingMore = false;
        topVideosLoaded = false;
        recentVideosLoaded = false;

        getTopVideoIds();
        requestRecentVideoIds((String) null);
    }

    public void getMorePage() {
        // While a page is in flight, repeated load-more calls are dropped. The 804 handler clears
        // the flag again.
        if (loadingMore == false) {
            if (videoList != null) {
                videoList.showFooter();
            }
            loadingMore = true;
            // With refreshing false, the 804 reply appends to recentVideos instead of clearing it.
            refreshing = false;
            requestRecentVideoIds(nextPageToken);
        }
    }

    private void getTopVideoIds() {
        String channelId;
        String url;
        String userId = AccountManager.getInstance().getUserId();
        UserUtil.getInstance();
        channelId = ConfigReader.getString(context, UserUtil.getUserScope(userId), "youtube_channel_id", "YOUR_YOUTUBE_CHANNEL_ID");
        String str = "YOUR_YOUTUBE_API_KEY";
        // The search asks for five video ids ordered by view count, for the channel id read from
        // config.
        url = String.format("https://www.googleapis.com/youtube/v3/search?maxResults=5&order=viewCount&part=id&type=video&channelId=%s&key=%s", channelId, str);
        try {
            // The timestamp is URL-encoded, so its colons become %3A. If encoding throws, the date
            // filter is left off and the request is still sent.
            url = url + "&publishedAfter=" + URLEncoder.encode(getOneMonthBefore(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance(context).request(context, url,
                1, 801, null, false, null);
    }

    private void getTopVideos() {
        StringBuilder str_builder = new StringBuilder();
        // Joins the ids with commas, so [a, b, c] becomes "a,b,c". An empty list sends an empty id
        // parameter.
        for (int index = 0; index < topVideoIds.size(); ++index) {
            str_builder.append(topVideoIds.get(index));
            if (index < topVideoIds.size() - 1) {
                str_builder.append(",");
            }
        }
        String url = String.format("https://www.googleapis.com/youtube/v3/videos?part=snippet,statistics&id=%s&key=%s", str_builder.toString(), "YOUR_YOUTUBE_API_KEY");
        RequestManager.getInstance(context).
                request(context, url, 1,
                        802, null, false, null);
    }

    private void requestRecentVideoIds(String pageToken) {
        new StringBuilder("getRecentVideoIds - ").append(pageToken);
        String url;
        String channelID;
        // A null or empty token becomes an empty string, which asks for the first page.
        if (TextUtils.isEmpty(pageToken)) {
            pageToken = "";
        }
        String userId = AccountManager.getInstance().getUserId();
        UserUtil.getInstance();
        channelID = ConfigReader.getString(context, UserUtil.getUserScope(userId), "youtube_channel_id", "YOUR_YOUTUBE_CHANNEL_ID");
        // Ten ids per page, newest first.
        url = String.format("https://www.googleapis.com/youtube/v3/search?maxResults=10&order=date&part=id&type=video&channelId=%s&key=%s&pageToken=%s",
                channelID, "YOUR_YOUTUBE_API_KEY", pageToken);
        RequestManager.getInstance(context).request(context, url,
                1, 803, null, false, null);
    }

    private void getRecentVideos() {
        StringBuilder str_builder = new StringBuilder();
        // Same comma join as getTopVideos, applied to the current page of recent ids only.
        for (int index = 0; index < recentVideoIds.size(); ++index) {
            str_builder.append(recentVideoIds.get(index));
            if (index < recentVideoIds.size() - 1) {
                str_builder.append(",");
            }
        }
        String url = String.format("https://www.googleapis.com/youtube/v3/videos?part=snippet,statistics&id=%s&key=%s", str_builder.toString(), "YOUR_YOUTUBE_API_KEY");
        RequestManager.getInstance(context).
                request(context, url, 1, 804, null, false, null);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the page's own loading view shows progress
        // instead.
        swipeRefresh.setRefreshing(false);
        showLoading();
        reloadAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes recentVideos directly, matching the order given to the list
        // adapter.
        selectedVideo = recentVideos.get(position);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoId", selectedVideo.getVideoId());
        intent.putExtra("videoTitle", selectedVideo.getTitle());
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The error message doubles as a retry button, and the list header scrolls the list back
        // to the top.
        if (id == IdRes.tv_message) {
            reloadAll();
        } else if (id == IdRes.recent_video_header_view) {
            videoList.smoothScrollToPosition(0);
        }
    }

    private String getOneMonthBefore() {
        // Goes back 30 days and truncates to midnight in the device's default time zone, then
        // formats that instant in UTC with a literal Z appended. For example, local midnight at
        // UTC+7 is written as 17:00:00 on the previous day.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_YEAR, -30);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long startTimestamp = now.getTimeInMillis();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("utc"));
        String beforeDate = format.format(new Date(startTimestamp));
        beforeDate += "Z";
        return beforeDate;
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The result is truncated toward zero: at density 1.5, 3 dp gives 4.5, which becomes 4; at
        // density 2.0, 8 dp gives 16.
        int padding = (int) (dp * metrics.density);
        return padding;
    }
}
