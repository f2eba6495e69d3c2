/*
 * Hosts the home screen's tab bar and turns every incoming intent into either a started screen or
 * a chosen starting tab. setupContent builds the tabs from region and session flags and records
 * each tag's position in TabConfig.tabIndexes, which the intent handlers later consult to decide
 * whether a requested tab exists. handleIntent and handleDeepLink mostly write the wanted tab tag
 * under "last_tab_tag" in AppState, and onResume reads that value (or a pending push action) to
 * select the tab and colour the status bar. openGasUrl is the shared end point for web and
 * game-detail targets, and updateTabBadges sets badge visibility by tab position.
 */
package com.ixtefen.gamecenter.ui.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import bolts.AppLinks;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.app.TabConfig;
import com.ixtefen.gamecenter.device.DeviceUtils;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.forum.ui.GGForumTabFragment;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.data.GameCacheManager;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.data.loader.DiscoverLoader;
import com.ixtefen.gamecenter.game.ui.achievements.GGAchievementsActivity;
import com.ixtefen.gamecenter.game.ui.achievements.detail.GGAchievementsDetailActivity;
import com.ixtefen.gamecenter.game.ui.detail.GameDetailActivity;
import com.ixtefen.gamecenter.manager.BadgeManager;
import com.ixtefen.gamecenter.manager.ChatNotificationManager;
import com.ixtefen.gamecenter.manager.GasUrlParser;
import com.ixtefen.gamecenter.manager.RecentChatManager;
import com.ixtefen.gamecenter.manager.UserInfoManager;
import com.ixtefen.gamecenter.manager.action.GasAction;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.network.NetworkRequests;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.group.GroupInfoRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.model.PortalConfig;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gxx.base.JobManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.boarding.BoardingCheckTask;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;
import com.ixtefen.gamecenter.ui.control.CircleBackgroundTextView;
import com.ixtefen.gamecenter.ui.control.GGFragmentTabHost;
import com.ixtefen.gamecenter.ui.games.luckydraw.LuckyDrawActivity;
import com.ixtefen.gamecenter.ui.notificationcenter.GGNotificationCenterActivity;
import com.ixtefen.gamecenter.ui.portal.GamePortalActivity;
import com.ixtefen.gamecenter.ui.profile.GGUserProfileActivity;
import com.ixtefen.gamecenter.task.SyncTask;
import com.ixtefen.gamecenter.task.UpdateHelper;
import com.ixtefen.gamecenter.util.DeepLinkHandler;
import com.ixtefen.gamecenter.util.PackageUtils;
import com.ixtefen.gamecenter.util.PortalConfigManager;
import com.ixtefen.gamecenter.util.RefreshType;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.StartupHelper;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gas.R;

import java.util.List;

import org.json.JSONObject;

public class HomeTabActivity extends BBBaseActionActivity
{
    /**
     * Registered under "get_http_session_key" in setupContent; like the other listeners here it
     * holds this activity so its callback can act on it.
     */
    private BuddyUpdateListener sessionKeyListener = new HttpSessionKeyListener(this);
    GGFragmentTabHost tabHost;
    /**
     * Set by the first back press and checked by the next one; only while it is true does a back
     * press reach super.onBackPressed and close the screen.
     */
    boolean exitPending = false;
    private EventListener updateListener = new UpdateEventListener(this);
    private BuddyUpdateListener tabSwitchListener = new TabSwitchListener(this);
    private TabWidget tabWidget;
    /**
     * Discover sub-tab requested by a notification before the discover fragment existed; the empty
     * string means nothing is pending, and onAttachFragment consumes it.
     */
    private String pendingDiscoverSection = "";
    /**
     * Set when an intent carried "notification_type" so the next onResume skips the stored push
     * action once, letting the notification's tab choice win.
     */
    private boolean fromNotification = false;

    /**
     * Registered on the EventBus only when a scanned group code names a group that is not in the
     * local database.
     */
    EventListener groupInfoListener = new GroupInfoUpdateListener(this);
    EventListener errorListener = new GroupInfoErrorListener(this);
    /**
     * Registered under "on_unread_count_change" in setupContent.
     */
    private EventListener unreadCountListener = new UnreadCountListener(this);

    /**
     * Builds the intent that returns to the home screen; FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities stacked above an existing instance.
     */
    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, HomeTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected final boolean isActionBarEnabled()
    {
        return true;
    }

    @Override
    protected final void setupContent(Bundle savedInstanceState)
    {
        // The base setup must run before the layout is set and the tab host is looked up.
        super.setupContent(savedInstanceState);
        setContentView(R.layout.com_ixtefen_gamecenter_activity_home);

        // The connect-on-start flag is reset before connecting so it only triggers once, and
        // connect(1000) is only requested when the network state is not already connected.
        if (AppState.getInstance().shouldConnectOnStart())
        {
            AppState.getInstance().resetConnectOnStart();
            if (!NetworkState.getInstance().isConnected())
                NetworkRequests.getInstance().connect(1000);
        }

        tabWidget = ((TabWidget)findViewById(android.R.id.tabs));
        tabHost = ((GGFragmentTabHost)findViewById(android.R.id.tabhost));
        tabHost.setTabValidator(new HomeTabValidator(this));
        // setup must be called with the fragment manager before any addFragmentTab call, since the
        // tab host needs it to create tab fragments.
        tabHost.setup(HomeTabActivity.this, getSupportFragmentManager(), android.R.id.tabcontent);
        String region = AppState.getInstance().getRegion();
        int index = 0;
        // The map is rebuilt from scratch because tabs are optional per region; positions count up
        // from 0 in insertion order, so with discover enabled and forum disabled it becomes games
        // 0, discover 1, chat 2, me 3.
        TabConfig.tabIndexes.clear();
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("games");
        tabSpec.setIndicator(createTabIndicator(R.string.com_ixtefen_gamecenter_label_games, R.drawable.home_tab_icon_games));
        tabHost.addFragmentTab(tabSpec, GGGamesTabFragment.class, null);
        TabConfig.tabIndexes.put("games", index++);
        // Discover is added only when enabled for the current region; other code checks tabIndexes
        // for "discover" before trying to show it.
        if (Prefs.getInstance().isDiscoverEnabled(region))
        {
            tabSpec = tabHost.newTabSpec("discover");
            tabSpec.setIndicator(this.createTabIndicator(R.string.com_ixtefen_gamecenter_label_discover, R.drawable.home_tab_icon_discover));
            tabHost.addFragmentTab(tabSpec, GGDiscoverTabFragment.class, null);
            TabConfig.tabIndexes.put("discover", index++);
        }
        // Forum appears when either the session flag "enable_forum" or the regional preference is
        // on, and its fragment gets a "url" argument carrying the region as a query parameter.
        if (GameSession.getInstance().getBoolean("enable_forum", false) || Prefs.getInstance().isForumEnabled(region))
        {
            Bundle bundle = new Bundle();
            String region1 = AppState.getInstance().getRegion();
            if (AppConfig.getInstance().isTestEnv()) {
                bundle.putString("url", "http://testforum.gamecenter.example/?region=" + region1);
            }
            else
            {
                bundle.putString("url", "https" + "://" + "forum.gamecenter.example" + "/?region=" + region1);
            }
            tabSpec = tabHost.newTabSpec("forum");
            tabSpec.setIndicator(this.createTabIndicator(R.string.com_ixtefen_gamecenter_label_forum, R.drawable.home_tab_icon_forum));
            tabHost.addFragmentTab(tabSpec, GGForumTabFragment.class, bundle);
            TabConfig.tabIndexes.put("forum", index++);
        }
        // Chat and me are always added last, so they always occupy the last two positions;
        // updateTabBadges depends on that order.
        tabSpec = tabHost.newTabSpec("chat");
        tabSpec.setIndicator(this.createTabIndicator(R.string.com_ixtefen_gamecenter_label_chats, R.drawable.home_tab_icon_chats));
        tabHost.addFragmentTab(tabSpec, GGChatTabFragment.class, null);
        TabConfig.tabIndexes.put("chat", index++);
        tabSpec = tabHost.newTabSpec("me");
        tabSpec.setIndicator(this.createTabIndicator(R.string.com_ixtefen_gamecenter_label_me, R.drawable.home_tab_icon_me));
        tabHost.addFragmentTab(tabSpec, GGMeTabFragment.class, null);
        TabConfig.tabIndexes.put("me", index++);
        // Listeners are registered only after all tabs exist, so callbacks never see a partly
        // built tab bar.
        tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
        this.registerListener("update", updateListener);
        this.registerListener("on_tab_switch", tabSwitchListener);
        registerListener("on_unread_count_change", unreadCountListener);

        this.registerListener("get_http_session_key", sessionKeyListener);
        // A background sync starts only when UpdateHelper reports the stored update version as not
        // the latest.
        if (!UpdateHelper.isLatest(this, AppState.getInstance().getUpdateVersion()))
        {
            SyncTask syncTask = new SyncTask();
            syncTask.start();
        }

        JobManager.getInstance().addJob(new HomeStartupTask(this));
        StartupHelper.init();
        new BoardingCheckTask().execute();
        // Without a stored token, every badge under the "facebook." prefix is cleared so no stale
        // badge remains.
        if (GameSession.getInstance().getFacebookToken() == null) // no Facebook token stored
            BadgeManager.getInstance().clear("facebook.");
        // Initial badge pass; later calls come from elsewhere in the app through this
        // package-private method.
        updateTabBadges();
    }

    /**
     * Inflates with the tab widget as parent but attachToRoot false, so the view gets the parent's
     * layout params while the tab host itself attaches it through setIndicator.
     */
    private View createTabIndicator(int textId, int iconId)
    {
        View v = LayoutInflater.from(this).inflate(R.layout.com_ixtefen_gamecenter_tabmenu_item, this.tabHost.getTabWidget(), false);
        TextView text = (TextView)v.findViewById(R.id.menuitem_title);
        ImageView icon = (ImageView)v.findViewById(R.id.menuitem_img);
        text.setText(textId);
        icon.setImageResource(iconId);
        return v;
    }

    /**
     * The annotation covers the level-21 setStatusBarColor call, and
     * DeviceUtils.supportsStatusBarColor gates it at run time so older devices skip it.
     */
    @TargetApi(value = 21)
    private void updateStatusBarColor(int color)
    {
        if (DeviceUtils.supportsStatusBarColor())
            getWindow().setStatusBarColor(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A pending tab tag held in AppState is copied into "last_tab_tag" so onResume opens that
        // tab; an empty or null tag leaves the previous choice untouched.
        String tag = AppState.getInstance().getPendingTabTag();
        if (!TextUtils.isEmpty(tag))
        {
            AppState.getInstance().putString("last_tab_tag", tag);
        }
        Intent intent = this.getIntent();
        // The launch intent is handled only on a fresh start; after recreation savedInstanceState
        // is non-null and the same intent is not acted on twice.
        if (intent != null && savedInstanceState == null)
        {
            this.handleIntent(intent);
        }
        // The discover list is reloaded only when the last update time has expired for
        // RefreshType.DISCOVER_TAB_LIST.
        if (TimeUtils.isExpired(RefreshType.DISCOVER_TAB_LIST, GamePrefs.getInstance().getLastUpdate()))
        {
            new DiscoverLoader().load();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Network requests leave idle mode only while a session is active; with no session the
        // idle state is left as is.
        if (AppState.getInstance().isSessionActive())
        {
            NetworkRequests.getInstance().setIdle(false);
        }
    }

    /**
     * Badges are matched to tabs by position: the last tab gets the "me" badge and the
     * second-to-last the chat badge, which holds because setupContent always adds chat then me at
     * the end.
     */
    final void updateTabBadges()
    {
        int count = this.tabWidget.getTabCount();
        for (int index = 0; index < count; ++index)
        {
            CircleBackgroundTextView badge = (CircleBackgroundTextView)this.tabWidget.getChildTabViewAt(index).findViewById(R.id.menuitem_badge);
            // A tab view without a badge view stops the whole loop, so later tabs keep whatever
            // visibility they had.
            if (badge == null)
                break;
            if (index == count - 1)
            {
                badge.setVisibility(BadgeManager.getInstance().hasMeBadge() ? View.VISIBLE : View.GONE);
            }
            else if (index == count - 2)
            {
                // With chat badges enabled, the badge shows only if at least one recent session
                // has an unread count above 0; a null recent list hides it and moves on to the
                // next tab.
                if (BadgeManager.getInstance().isChatBadgeEnabled())
                {
                    List<RecentInfo> recentInfos = RecentChatManager.getInstance().getRecentList();
                    if (recentInfos == null)
                    {
                        badge.setVisibility(View.GONE);
                        continue;
                    }
                    boolean hasUnread = false;
                    for (RecentInfo recentInfo : recentInfos)
                    {
                        String sessionId = recentInfo.getSessionId();
                        if (BadgeManager.getInstance().getUnreadCount(sessionId) > 0)
                        {
                            hasUnread = true;
                            // One unread session is enough to show the badge, so the scan stops at
                            // the first hit.
                            break;
                        }
                    }
                    if (hasUnread)
                    {
                        badge.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        badge.setVisibility(View.GONE);
                    }
                }
                else
                {
                    badge.setVisibility(View.GONE);
                }
            }
            else
            {
                // Tabs other than the last two never show a badge here.
                badge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Intents delivered to a running instance go through the same routing as the launch intent
        // in onCreate.
        this.handleIntent(intent);
        Logger.debug("HomeTab onNewIntent");
    }

    /**
     * Routing order matters: a handled deep link ends processing, then QR extras are checked, and
     * only without them are the notification, download and OPEN_GAS branches tried, with at most
     * one of those three running.
     */
    private void handleIntent(Intent intent)
    {
        if (this.handleDeepLink(intent))
        {
            return;
        }
        // Both QR extras must be present; an unknown type value makes QrCodeType.fromValue return
        // null and the intent is dropped.
        if (intent.hasExtra("KEY_QR_CODE_ID") && intent.hasExtra("KEY_QR_CODE_TYPE"))
        {
            int type = intent.getIntExtra("KEY_QR_CODE_TYPE", 0);
            long id = intent.getLongExtra("KEY_QR_CODE_ID", 0L);
            QrCodeType enumType = QrCodeType.fromValue(type);
            if (enumType == null)
            {
                return;
            }
            switch (enumType)
            {
                case QR_CODE_USER:
                    // A cached user info with a valid version opens the profile directly;
                    // otherwise the info is requested and QrUserInfoCallback handles the reply;
                    // the id is narrowed to int for the request.
                    if (UserInfoManager.getInstance().getUserInfo(id).isValidVersion())
                    {
                        GGUserProfileActivity.start(HomeTabActivity.this, id);
                    }
                    else
                    {
                        UserInfoManager.getInstance().requestUserInfo((int)id, new QrUserInfoCallback(this, id));
                    }
                break;
                case QR_CODE_GROUP:
                    if (BBDatabaseHelper.getInstance().getGroupInfoDao().hasGroup((int)id))
                    {
                        // open group
                        GGChatOptionActivity.startGroupOptions(this, id);
                    }
                    else
                    {
                        // send query group info request
                        EventBus.getInstance().register("on_group_info_update", groupInfoListener);
                        // Both listeners are registered before the request is sent, so neither the
                        // group info reply nor an error can arrive unobserved.
                        EventBus.getInstance().register("error", errorListener);
                        GroupInfoRequest request = new GroupInfoRequest();
                        request.send(Integer.valueOf((int) id));
                    }
                break;
                default:
                break;
            }
        }
        else
        {
            if (intent.hasExtra("notification_type"))
            {
                // Marks the intent as notification-driven so the following onResume skips the
                // stored push action once.
                this.fromNotification = true;
                int notificationType = intent.getIntExtra("notification_type", -1);
                String dataId = intent.getStringExtra("notification_id");
                boolean stacked = intent.getBooleanExtra("notification_stacked", false);
                switch (notificationType)
                {
                    case 0:
                    {
                        Intent centerIntent = new Intent(this, GGNotificationCenterActivity.class);
                        centerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(centerIntent);
                        break;
                    }
                    // Types 1 to 4 all clear chat notifications first; a stacked notification only
                    // selects the chat tab, while a single one opens that chat with the id parsed
                    // from "notification_id", as a long for types 1 and 2 and an int for types 3
                    // and 4.
                    case 1:
                        ChatNotificationManager.getInstance().clear();
                        if (stacked)
                        {
                            AppState.getInstance().putString("last_tab_tag", "chat");
                        }
                        else
                        {
                            GGChatActivity.openBuddyChatWithFlags(this, Long.parseLong(dataId), false, true);
                        }
                        break;
                    case 2:
                        ChatNotificationManager.getInstance().clear();
                        if (stacked)
                        {
                            AppState.getInstance().putString("last_tab_tag", "chat");
                        }
                        else
                        {
                            GGChatActivity.openDiscussionChatWithFlags(this, Long.parseLong(dataId), false, true);
                        }
                        break;
                    case 3:
                        ChatNotificationManager.getInstance().clear();
                        if (stacked)
                        {
                            AppState.getInstance().putString("last_tab_tag", "chat");
                        }
                        else
                        {
                            GGChatActivity.openGroupChatWithFlags(this, Integer.parseInt(dataId), false, true);
                        }
                        break;
                    case 4:
                        ChatNotificationManager.getInstance().clear();
                        if (stacked)
                        {
                            AppState.getInstance().putString("last_tab_tag", "chat");
                        }
                        else
                        {
                            GGChatActivity.openClanChatWithFlags(this, Integer.parseInt(dataId), false, true);
                        }
                        break;
                    // Types 5, 10, 11 and 14 select the games tab; type 11 also opens game details
                    // when an id is given, and type 14 opens either the achievement list or one
                    // achievement.
                    case 5:
                        AppState.getInstance().putString("last_tab_tag", "games");
                        break;
                    case 10:
                        AppState.getInstance().putString("last_tab_tag", "games");
                        break;
                    case 11:
                        AppState.getInstance().putString("last_tab_tag", "games");
                        if (!TextUtils.isEmpty(dataId))
                        {
                            GameDetailActivity.start(this, Long.parseLong(dataId));
                        }
                        break;
                    // Type 12 is ignored unless a discover tab was registered in setupContent,
                    // which is why tabIndexes is consulted first.
                    case 12:
                        Integer discoverIndex = TabConfig.tabIndexes.get("discover");
                        if (discoverIndex == null)
                        {
                            break;
                        }
                        AppState.getInstance().putString("last_tab_tag", "discover");
                        if (!TextUtils.isEmpty(dataId))
                        {
                            // Splits at the first slash only: "promo/page" gives section "promo"
                            // and remainder "page"; split on a non-empty string always yields at
                            // least one element, so values[0] is always present.
                            String[] values = dataId.split("/", 2);
                            if (values.length > 0)
                            {
                                String pageTab = values[0];
                                GGDiscoverTabFragment discoverTabFragment = (GGDiscoverTabFragment)
                                        this.getSupportFragmentManager().findFragmentByTag("discover");
                                // If the discover fragment is already attached the section is
                                // selected now; otherwise it is parked in pendingDiscoverSection
                                // for onAttachFragment.
                                if (discoverTabFragment != null)
                                {
                                    discoverTabFragment.selectTab(pageTab);
                                }
                                else
                                {
                                    this.pendingDiscoverSection = pageTab;
                                }
                            }
                            if (values.length >= 2)
                            {
                                String url = values[1];
                                // The remainder opens in a web screen only when its lowercase form
                                // starts with "http"; the unmodified string is what gets opened.
                                if (url.toLowerCase().startsWith("http"))
                                {
                                    GGRemoteWebActivity.open(this, url, ResourceUtils.getString(R.string.com_ixtefen_gamecenter_loading));
                                }
                            }
                        }
                        break;
                    // Type 13 only starts a background sync and leaves the tab choice alone.
                    case 13:
                        new SyncTask().start();
                        break;
                    case 14:
                        AppState.getInstance().putString("last_tab_tag", "games");
                        if (TextUtils.isEmpty(dataId)) {
                            this.startActivity(new Intent((Context) this, GGAchievementsActivity.class));
                        } else {
                            GGAchievementsDetailActivity.start(this, Long.parseLong(dataId));
                        }
                        break;
                    // The "page" query parameter of the notification data selects a tab only when
                    // it names a registered tab, then DeepLinkHandler opens the data; any
                    // exception, such as from parsing, is logged and the switch ends normally.
                    case 16: {
                        try {
                            Uri tmpUri = Uri.parse(dataId);
                            String sectionKey = tmpUri.getQueryParameter("page");
                            if (!TextUtils.isEmpty(sectionKey) && TabConfig.tabIndexes.containsKey(sectionKey)) {
                                AppState.getInstance().putString("last_tab_tag", sectionKey);
                            }
                            DeepLinkHandler.openUrl(this, dataId);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // The notification extras are removed so the same intent object, if handled again,
                // does not repeat the action.
                intent.removeExtra("notification_type");
                intent.removeExtra("notification_id");
                intent.removeExtra("notification_stacked");
            } else if (intent.hasExtra("download_game")) {
                long gameId = intent.getLongExtra("download_game", 0L);
                // Only a positive game id with a known name is acted on; the games tab lookup
                // cannot return null because games is always registered first in setupContent.
                if (gameId > 0) {
                    GameInfo gameInfo = new GameInfo(gameId);
                    if (!TextUtils.isEmpty(gameInfo.getName())) {
                        if (this.tabHost != null) {
                            this.tabHost.setCurrentTab(TabConfig.tabIndexes.get("games").intValue());
                        }
                        int nVerCode = PackageUtils.getInstalledVersion(gameInfo.getPackageName());
                        // An installed version code of 0 is treated as not installed; for example
                        // installed 12 and latest 12 shows the already-installed message, while
                        // installed 11 falls through to the download check.
                        if (nVerCode != 0 && nVerCode >= gameInfo.getLatestVersion()) {
                            ErrorReporter.getInstance().show(ResourceUtils.format(R.string.com_ixtefen_gamecenter_game_already_installed, gameInfo.getName()));
                        } else if (!DownloadHelper.isDownloading(this, gameInfo.getUrl())
                                && DownloadHelper.getDownloadStatus(this, gameInfo) == 0) {
                            gameInfo.setDownloadId(DownloadHelper.getDownloadId(this, gameInfo));
                        }
                    }
                }
            } else if (intent.hasExtra("action") && "com.ixtefen.gas.intent.OPEN_GAS".equals(intent.getStringExtra("action"))) {
                String url = intent.getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    // Only URLs under the two recognised deep-link prefixes have their "params"
                    // and "redirect_url" query parameters parsed; any other http URL goes straight
                    // to openGasUrl.
                    if (url.startsWith("https://deeplink.gamecenter.example/gas/") || url.startsWith("https://deeplink.test.gamecenter.example/gas/")) {
                        Uri uri = Uri.parse(url);
                        String paramsParam = uri.getQueryParameter("params");
                        String redirectUrlParam = uri.getQueryParameter("redirect_url");
                        if (!TextUtils.isEmpty(paramsParam)) {
                            try {
                                JSONObject typeJson = new JSONObject(paramsParam);
                                String typeStr = typeJson.optString("type");
                                // For "open_url", a non-empty "gas_url" takes priority and is used
                                // only if it starts with "http"; "redirect_url" is the fallback
                                // only when "gas_url" is empty, so a non-http "gas_url" opens
                                // nothing.
                                if ("open_url".equals(typeStr)) {
                                    String gasUrlParam = typeJson.optString("gas_url");
                                    if (!TextUtils.isEmpty(gasUrlParam)) {
                                        if (gasUrlParam.startsWith("http")) {
                                            openGasUrl(gasUrlParam);
                                        }
                                    } else if (!TextUtils.isEmpty(redirectUrlParam) && redirectUrlParam.startsWith("http")) {
                                        openGasUrl(redirectUrlParam);
                                    }
                                    // The page selection runs regardless of which URL was opened,
                                    // and only for tags present in tabIndexes.
                                    String pageParam = typeJson.optString("page");
                                    if (TabConfig.tabIndexes.containsKey(pageParam)) {
                                        AppState.getInstance().putString("last_tab_tag", pageParam);
                                    }
                                } else if ("luckydraw".equals(typeStr)) {
                                    AppState.getInstance().putString("last_tab_tag", "games");
                                    // optInt returns 0 when "gameId" is absent, so the stored
                                    // selected game changes only for positive ids; the lucky-draw
                                    // screen opens either way.
                                    int luckyDrawGameId = typeJson.optInt("gameId");
                                    if (luckyDrawGameId > 0) {
                                        GamePrefs.getInstance().setSelectedGameId(luckyDrawGameId);
                                    }
                                    Intent luckyDrawIntent = new Intent(this, LuckyDrawActivity.class);
                                    this.startActivity(luckyDrawIntent);
                                }
                            } catch (Exception typeJsonEx) {
                                Logger.error(typeJsonEx);
                            }
                        } else if (!(TextUtils.isEmpty(redirectUrlParam) || !redirectUrlParam.startsWith("http"))) {
                            openGasUrl(redirectUrlParam);
                        }
                    } else if (url.startsWith("http")) {
                        openGasUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the intent was consumed, which makes handleIntent stop; non-VIEW intents
     * still reach the app-link check at the end.
     */
    private boolean handleDeepLink(Intent intent)
    {
        if ("android.intent.action.VIEW".equals(intent.getAction()))
        {
            Uri uri = intent.getData();
            if (uri == null)
                return false;
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // String.matches must match the whole scheme, so only "gamecenter" or "gas" qualify,
            // and the host must be exactly "deeplink".
            if (scheme != null && scheme.matches("gamecenter|gas") && "deeplink".equals(host))
            {
                String type = uri.getQueryParameter("type");
                // The tab is chosen from the link type before DeepLinkHandler runs, so the choice
                // stands even when the handler declines the link.
                if ("open_url".equals(type))
                {
                    String page = uri.getQueryParameter("page");
                    if (TabConfig.tabIndexes.containsKey(page))
                    {
                        AppState.getInstance().putString("last_tab_tag", page);
                    }
                } else if ("luckydraw".equals(type) || "assist".equals(type)) {
                    AppState.getInstance().putString("last_tab_tag", "games");
                } else if ("forum".equals(type)) {
                    AppState.getInstance().putString("last_tab_tag", "forum");
                }
                // When DeepLinkHandler accepts the link, a non-empty registered "page" parameter
                // is applied again as the last step and the link counts as handled.
                if (DeepLinkHandler.handle(this, uri))
                {
                    try
                    {
                        String page = uri.getQueryParameter("page");
                        if (!TextUtils.isEmpty(page) && TabConfig.tabIndexes.containsKey(page)) {
                            AppState.getInstance().putString("last_tab_tag", page);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(e);
                    }
                    return true;
                }
            }
            // Plain http or https links are taken over only when the host matches the video
            // pattern: the prefix followed by exactly two non-whitespace characters or ".test".
            if (scheme != null && scheme.matches("https?") && host != null)
            {
                if (host.matches("videoservice(\\S{2}|\\.test).streamhost.example"))
                {
                    this.openGasUrl(uri.toString());
                    return true;
                }
            }
        }
        // Falls back to the Bolts app-link data in the intent; a missing or empty target URL means
        // nothing was handled.
        Uri targetUri = AppLinks.getTargetUrlFromInboundIntent(this, intent);
        if (targetUri == null || TextUtils.isEmpty(targetUri.toString()))
        {
            return false;
        }
        GGRemoteWebActivity.open(this, targetUri.toString(), "");
        return true;
    }


    /**
     * GasUrlParser decides the target; only open_url with an http URL, assist and game_detail with
     * a positive id return early, and every other outcome, including a null result or type, opens
     * the raw url with an empty title.
     */
    private void openGasUrl(String url)
    {
        try
        {
            GasAction gas = GasUrlParser.getInstance().parse(url);
            // The null type check is required because switching on a null String throws a
            // NullPointerException.
            if (gas != null && gas.type != null)
            {
                switch (gas.type)
                {
                    case "open_url":
                        if (!TextUtils.isEmpty(gas.url) && gas.url.startsWith("http"))
                        {
                            GGRemoteWebActivity.open(this, gas.url, "");
                            return;
                        }
                    // An open_url action without an http URL leaves the switch and falls back to
                    // opening the raw url.
                    break;
                    case "assist":
                        GGRemoteWebActivity.open(this, url);
                        return;
                    case "game_detail":
                        // A null or non-positive game id leaves the switch without returning, so
                        // the raw url is opened instead.
                        if (gas.gameId != null && gas.gameId > 0)
                        {
                            // 优先打开本地资源
                            PortalConfig portal = PortalConfigManager.getInstance().getConfig(gas.gameId.longValue());
                            // A local portal config with a non-empty url is preferred; the
                            // original url goes along as "webUrl" and the tab key is added only
                            // when present.
                            if (portal != null && !TextUtils.isEmpty(portal.url))
                            {
                                // open local portal
                                Intent intent = new Intent(this, GamePortalActivity.class);
                                intent.putExtra("config", portal);
                                intent.putExtra("webUrl", url);
                                if (!TextUtils.isEmpty(gas.tabKey))
                                    intent.putExtra("tabKey", gas.tabKey);
                                startActivity(intent);
                            }
                            else
                            {
                                // 打开默认页面
                                GameInfo gi = new GameInfo(gas.gameId.longValue());
                                // Without a portal the game's detail page opens titled with its
                                // name; an empty detail page opens nothing, yet the method still
                                // returns without the raw-url fallback.
                                if (gi != null && !TextUtils.isEmpty(gi.getDetailPage()))
                                    GGRemoteWebActivity.open(this, gi.getDetailPage(), gi.getName());
                            }
                            return;
                        }
                }
            }

            GGRemoteWebActivity.open(this, url, "");
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // "games" is the default when no tab was ever stored.
        String currentTabTag = AppState.getInstance().getString("last_tab_tag", "games");
        if (!this.fromNotification)
        {
            int pushAction = AppState.getInstance().getPushAction();
            // Guests skip push actions entirely and the stored action is not cleared for them; for
            // everyone else it is reset to 0 after one use, so it applies only once.
            if (pushAction > 0 && !AppState.getInstance().isGuest())
            {
                switch (pushAction)
                {
                    case 1:
                        currentTabTag = "chat";
                    break;
                    case 2:
                        currentTabTag = "me";
                    break;
                    case 3:
                        // The forum tab is chosen only with a non-empty forum URL; otherwise the
                        // games tab is used.
                        if (!TextUtils.isEmpty(AppState.getInstance().getForumUrl()) && !AppState.getInstance().isGuest())
                        {
                            currentTabTag = "forum";
                        }
                        else
                        {
                            currentTabTag = "games";
                        }
                    break;
                    case 5:
                        currentTabTag = "games";
                        this.startActivity(new Intent(this, GGAchievementsActivity.class));
                    break;
                    case 6:
                        currentTabTag = "games";
                        startActivity(new Intent((Context)this, LuckyDrawActivity.class));
                    break;
                    case 7:
                        currentTabTag = "games";
                    break;
                    default:
                    break;
                }
                AppState.getInstance().setPushAction(0);
            }
        } else {
            // The notification already chose the tab, so the push action is skipped this time and
            // the flag is cleared for the next resume.
            this.fromNotification = false;
        }

        // The me and games tabs get a black status bar; all other tabs use the action bar
        // background colour.
        if (currentTabTag.equals("me") || currentTabTag.equals("games")) {
            updateStatusBarColor(Color.BLACK);
        } else {
            updateStatusBarColor(getResources().getColor(R.color.com_ixtefen_gamecenter_action_bar_bg));
        }
        if (this.tabHost != null)
        {
            // The tab host is checked for null because this runs after setup only if setupContent
            // has already assigned it.
            this.tabHost.setCurrentTabByTag(currentTabTag);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Chat notification and game cache managers are cleared and released before the base class
        // tears down.
        ChatNotificationManager.getInstance().clear();
        ChatNotificationManager.getInstance().release();
        GameCacheManager.getInstance().clear();
        GameCacheManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // On the forum tab the forum fragment handles back first, and a true result from
            // handleBack consumes the press; any exception here is logged and the exit logic still
            // runs.
            if ("forum".equals(tabHost.getCurrentTabTag()))
            {
                GGForumTabFragment forum = (GGForumTabFragment) getSupportFragmentManager().findFragmentByTag("forum");
                if (forum != null && forum.handleBack())
                    return;
            }
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ErrorReporter.getInstance().show(R.string.com_ixtefen_gamecenter_label_press_again_to_exit);
            // The first press shows a hint and schedules ExitResetTask with this activity after
            // 2000 ms; a second press while exitPending is still true closes the screen.
            BackgroundExecutor.getInstance().postDelayed(new ExitResetTask(this), 2000);
        }
    }

    @Override
    public void onAttachFragment(Fragment f)
    {
        super.onAttachFragment(f);
        // Applies a discover section parked by a type 12 notification once the discover fragment
        // attaches, then clears it so it is applied only once.
        if (f instanceof GGDiscoverTabFragment && !TextUtils.isEmpty(this.pendingDiscoverSection))
        {
            ((GGDiscoverTabFragment)f).selectTab(this.pendingDiscoverSection);
            this.pendingDiscoverSection = "";
        }
    }
}
