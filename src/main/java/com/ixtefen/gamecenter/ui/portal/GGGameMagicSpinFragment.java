/*
 * Runs the lucky-draw prize wheel for the selected game and keeps a cooldown overlay with a
 * countdown over it while the next spin is locked. GiftManager loads gift data and reports back
 * through onDataLoaded, which lays out the wheel and restarts the cooldown. onAttach registers the
 * listener objects on the event bus by name and onDetach removes the same instances. An animation
 * start sets spinInProgress, a result then arriving in handleSpinResult picks the stop angle, and
 * the animation end shows the result dialog. Facebook login results come back through
 * onActivityResult into callbackManager.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bydavy.morpher.DigitalClockView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.event.AnimationEvent;
import com.ixtefen.gamecenter.game.event.ResultStatus;
import com.ixtefen.gamecenter.game.event.LuckyDrawResultEvent;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.model.GiftManager;
import com.ixtefen.gamecenter.game.model.GiftSetting;
import com.ixtefen.gamecenter.game.model.GiftStore;
import com.ixtefen.gamecenter.game.model.LuckyResult;
import com.ixtefen.gamecenter.game.model.GiftPrize;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.manager.GameStatsManager;
import com.ixtefen.gamecenter.game.ui.luckydraw.GiftWheelController;
import com.ixtefen.gamecenter.game.ui.magicspin.GiftWheelView;
import com.ixtefen.gamecenter.game.ui.magicspin.HistoryView;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;
import com.ixtefen.gamecenter.network.request.gift.GiftInfoRequest;
import com.ixtefen.gamecenter.ui.control.ResultDialog;
import com.ixtefen.gamecenter.ui.games.luckydraw.LuckydrawAlarmReceiver;
import com.ixtefen.gamecenter.ui.portal.config.LuckyConfig;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.SessionTracker;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bolts.Task;

public class GGGameMagicSpinFragment extends GGGameBaseFragment implements DataListener {

    /**
     * Read from the "lucky_config" argument in onCreate; when null, the layout's own background
     * and checkbox text color stay.
     */
    LuckyConfig luckyConfig;

    SessionTracker magicSpinTracker;
    /**
     * Must exist before createContentView registers the login callback, and receives every
     * activity result forwarded by onActivityResult.
     */
    protected CallbackManager callbackManager;
    private View spinView;
    CheckBox notifyCheckBox;
    private ImageView historyButton;

    GiftManager giftManager;
    GiftSetting giftSetting;
    GiftStore giftStore;

    View wheelLayout;

    /**
     * Set on an animation start event and cleared on its end; handleSpinResult drops any result
     * that arrives while this is false.
     */
    boolean spinInProgress;

    /**
     * True only after a successful event carrying a non-null result; at animation end it decides
     * between showing the result dialog and just hiding the cooldown overlay.
     */
    boolean hasResult = false;

    LuckyResult luckyResult;
    ResultDialog resultDialog;
    ResultDialog historyDialog;

    /**
     * Maps each game connection id to its status number, keyed by long so canSpin can look up the
     * int gameId after widening it.
     */
    Map<Long, Integer> gameStates = new HashMap<>();

    /**
     * -1 means no game is selected; refreshWheel reloads it from GamePrefs and resets it to -1
     * when no gift setting matches.
     */
    int gameId = -1;

    DigitalClockView countdownClock;
    View cooldownLayout;

    /**
     * Set to true whenever the cooldown alarm is cancelled or scheduled, and to false when a
     * cooldown starts while notifications are enabled.
     */
    boolean cooldownCleared = true;

    GiftWheelController wheelController;
    GiftWheelView wheelView;

    /**
     * Holds at most one running countdown: each path cancels and nulls the old timer before it
     * starts or drops one.
     */
    CountDownTimer cooldownTimer;

    /**
     * Each listener object holds this fragment so that bus, network and UI callbacks can reach its
     * package-level methods.
     */
    BannerDataListener<String> bannerListener = new ViewEvents(this);

    private BuddyUpdateListener animationListener = new CommandHandler(this);

    private EventListener changeUserOptionListener = new ChangeUserOptionListener(this);

    EventListener spareListener = new SpareListener(this);

    private EventListener gameConnectionListener = new GameConnectionListener(this);

    EventListener sessionKeyListener = new SessionKeyListener(this);

    com.android.volley.Response.Listener<JSONObject> connectResponseListener = new ConnectResponseListener(this);

    com.android.volley.Response.ErrorListener connectErrorListener = new ConnectErrorListener(this);

    private EventListener fbConnectListener = new FbConnectListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // One tracker per fragment instance, created under the "magic_spin" label.
        magicSpinTracker = SessionTracker.create(getContext(), "magic_spin");

        Bundle args = getArguments();
        if (args != null) {
            // A missing argument reads as 0, so only a positive id replaces the stored selection;
            // otherwise the previous selection stays in GamePrefs.
            gameId = args.getInt("game_id", 0);
            if (gameId > 0) {
                GamePrefs.getInstance().setSelectedGameId(gameId);
            }
            luckyConfig = (LuckyConfig) args.getSerializable("lucky_config");
        }
    }

    @Nullable
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.com_ixtefen_gamecenter_gift_lucky_draw_dark, null);

        // Login results reach this callback only because onActivityResult passes them to the same
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallbackListener(this));

        wheelLayout = v.findViewById(R.id.layout_wheel);
        spinView = v.findViewById(R.id.view_spin);

        cooldownLayout = v.findViewById(R.id.layout_cooldown);
        cooldownLayout.setOnClickListener(new CooldownClickListener(this));

        countdownClock = (DigitalClockView) v.findViewById(R.id.clock_countdown);

        spinView.setOnClickListener(new SpinClickListener(this));

        notifyCheckBox = (CheckBox) v.findViewById(R.id.check_nofity);

        int padding = Dimens.checkboxPadding;
        // Below API 17 the checkbox's current left padding is added, so the configured gap sits on
        // top of what the widget already reserves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            padding += notifyCheckBox.getPaddingLeft();
        }
        notifyCheckBox.setPadding(padding, 0, 0, 0);

        notifyCheckBox.setChecked(GameSession.getInstance().isNotifyEnabled());
        notifyCheckBox.setOnCheckedChangeListener(new NotifyCheckListener(this));

        historyButton = (ImageView) v.findViewById(R.id.btn_history);
        historyButton.setOnClickListener(new HistoryClickListener(this));

        giftManager = new GiftManager();
        giftStore = new GiftStore();
        giftManager.setDataListener(this);

        wheelView = (GiftWheelView) v.findViewById(R.id.wheelview);

        // The wheel and the cooldown overlay are both made square at 88% of the screen width so
        // the overlay covers the wheel exactly, e.g. 1080 px gives (int) 950.4 = 950 px.
        int size = (int) (ScreenInfo.screenWidth * 0.88);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
        params.height = size;
        params.width = size;
        wheelView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) cooldownLayout.getLayoutParams();
        params.height = size;
        params.width = size;
        cooldownLayout.setLayoutParams(params);

        // The controller is initialised before the placeholder items are laid out, so the wheel
        // shows default segments until gift data arrives.
        wheelController = new GiftWheelController(wheelView);
        wheelController.init();
        wheelView.layoutDefaultItems();

        if (luckyConfig != null) {
            if (!TextUtils.isEmpty(luckyConfig.background)) {
                // Load the configured background off the main thread, then apply it on the UI thread
                Task.callInBackground(new ConfigLoader(this)).continueWith(new ConfigCallback(this), Task.UI_THREAD_EXECUTOR, null);
            }
            if (!TextUtils.isEmpty(luckyConfig.textColor)) {
                // Color.parseColor throws IllegalArgumentException on an unparseable color string.
                notifyCheckBox.setTextColor(Color.parseColor(luckyConfig.textColor));
            }
        }
        return v;
    }

    @Override
    protected final void refreshState() {
        super.refreshState();

        // Offline with gift data present (the same server-time check refreshWheel uses), the
        // countdown is dropped so a stale overlay does not keep running.
        if (!NetworkUtils.isConnected()
                && giftManager.getServerTime() >= 0) {
            cooldownLayout.setVisibility(View.GONE);
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        }
    }

    @Override
    protected final void showContent() {
        super.showContent();

        // The gift store is fetched only when a session key exists; with no key nothing is
        // requested here.
        if (!TextUtils.isEmpty(GameSession.getInstance().getSessionKey())) {
            giftStore.fetch(null);
        }

        // Connection statuses are reloaded on each show so that canSpin works from the latest game
        // list.
        loadGameStates();

        refreshWheel();

        if (!TextUtils.isEmpty(GameSession.getInstance().getSessionKey())) {
            // refresh returns false when no refresh was started. If there is then no gift
            // info either, clearing the last-refresh stamp to -1 forces the second call to fetch.
            if (!giftManager.refresh()) {
                // With gift info already cached, the wheel and the countdown are rebuilt without
                // any network call.
                if (giftManager.hasGiftInfo()) {
                    wheelView.layoutPrizeItems();
                    updateCooldown();
                } else {
                    GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
                    giftManager.refresh();
                    showLoading(false);
                }
            } else {
                showLoading(false);
            }
        } else {
            // No session key at all: only the loading state is shown and no gift refresh is
            // attempted.
            showLoading(true);
        }
    }

    @Override
    protected final boolean isLoginRequired() {
        return true;
    }

    @Override
    public final void onDataLoaded(Object arg, ErrorEvent err) {
        // Loading is hidden for every outcome, so a failed load never leaves the spinner up.
        hideLoading();
        // err must not be null, because success is also reported through it; outcomes other than
        // success and server error leave the wheel and overlay unchanged.
        switch (err.kind()) {
            case SUCCESS:
                refreshWheel();
                updateCooldown();
                break;
            case SERVER_ERROR:
                cooldownLayout.setVisibility(View.GONE);
                if (cooldownTimer != null) {
                    cooldownTimer.cancel();
                    cooldownTimer = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entries are added or overwritten but never removed, so a connection missing from a newer
     * list keeps its last status.
     */
    final void loadGameStates() {
        for (GameConnection item : GameSession.getGameConnections()) {
            gameStates.put(item.id, item.status);
        }
    }

    private void refreshWheel() {
        // A negative server time means no gift data has loaded, and the wheel is left as it is.
        if (giftManager.getServerTime() >= 0) {
            if (giftManager.getGiftSettings().isEmpty()) {
                giftSetting = null;
                wheelView.setGiftSettingInfo(giftSetting);
            } else {
                // The stored selection wins over the fragment's own gameId; e.g. a stored id of 7
                // with no setting for 7 resets both the field and GamePrefs to -1 and shows the
                // default segments.
                gameId = GamePrefs.getInstance().getSelectedGameId();
                giftSetting = giftManager.getGiftSetting(gameId);

                wheelView.setGiftSettingInfo(giftSetting);
                if (giftSetting != null) {
                    wheelView.layoutPrizeItems();
                } else {
                    gameId = -1;
                    GamePrefs.getInstance().setSelectedGameId(gameId);
                    wheelView.layoutDefaultItems();
                }
            }
        }
    }

    final void cancelCooldownAlarm() {
        Intent intent = new Intent(getActivity(), LuckydrawAlarmReceiver.class);

        // Request code 21047 and the receiver intent match scheduleCooldownAlarm, so this builds
        // an equal PendingIntent and cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                21047, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
        cooldownCleared = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        if (!TextUtils.isEmpty(GameSession.getInstance().getUserToken())) {
            // The game list is requested again only with a user token and when the last refresh is
            // more than 4 hours old (60*60*4*1000 = 14,400,000 ms).
            long elapse = TimeUtils.now() - GamePrefs.getInstance().getGameListLastRefresh();
            if (elapse > 60 * 60 * 4 * 1000L) {
                new GameListRequest().send();
            }
        }
        // These five registrations are undone in onDetach with the same listener instances; a
        // different instance would not unregister.
        EventBus.getInstance().register("fb_connect", fbConnectListener);

        EventBus.getInstance().register("animation", animationListener);
        EventBus.getInstance().register("change_user_option_finished", changeUserOptionListener);
        EventBus.getInstance().register("get_http_session_key", sessionKeyListener);
        EventBus.getInstance().register("game_connection_list_updated", gameConnectionListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The timer is stopped so that its ticks do not touch views after the fragment detaches.
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
            cooldownTimer = null;
        }

        // giftManager is created in createContentView, so it can still be null if the view was
        // never built.
        if (giftManager != null) {
            giftManager.release();
        }
        EventBus.getInstance().unregister("fb_connect", fbConnectListener);

        EventBus.getInstance().unregister("animation", animationListener);
        EventBus.getInstance().unregister("change_user_option_finished", changeUserOptionListener);
        EventBus.getInstance().unregister("get_http_session_key", sessionKeyListener);
        EventBus.getInstance().unregister("game_connection_list_updated", gameConnectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        GameStatsManager.getInstance().update();
        // A stored countdown of -1 or less means none is pending; once the current time from
        // AppConfig passes a positive value, it is reset to -1.
        int countdown = GamePrefs.getInstance().getInt("nextcooldown", -1);
        if (countdown > 0) {
            if (AppConfig.getInstance().getCurrentTime() > countdown) {
                GamePrefs.getInstance().putInt("nextcooldown", -1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The event label includes gameId, so it reads "games_luckydraw_-1" when no game is
            // selected.
            EventTracker.track(getContext(), "games_luckydraw_" + gameId, "view");
        }
    }

    final void updateCooldown() {
        int expire = giftManager.getExpiryTime();
        int server = giftManager.getServerTime();
        com.logging.core.Logger.d("lucky expiry %d, server %d", expire, server);
        // Remaining cooldown in seconds, e.g. expiry 1000 and server 940 give 60, which becomes a
        // 60,000 ms timer ticking every 1,000 ms; 0 or less counts as ready and also cancels the
        // alarm.
        int valid = expire - server;
        if (valid <= 0) {
            cooldownLayout.setVisibility(View.GONE);
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
            cancelCooldownAlarm();
        } else {
            cooldownLayout.setVisibility(View.VISIBLE);
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }

            // valid * 1000 is int arithmetic, so the millisecond value holds only while valid
            // stays below about 2,147,483 seconds.
            cooldownTimer = new CooldownTimer(this, valid * 1000, 1000L);
            cooldownTimer.start();
            // A pending notify-setting change is sent once with a GiftInfoRequest, and the flag is
            // cleared right after so later cooldown refreshes do not resend it.
            if (GameSession.getInstance().isNotifySettingDirty()) {
                new GiftInfoRequest().send(false);
                GameSession.getInstance().setNotifySettingDirty(false);
            }
            if (GameSession.getInstance().isNotifyEnabled()) {
                cooldownCleared = false;
            }
        }
    }

    private void startSpin(int prize) {
        // The argument is a stop angle in degrees, computed in handleSpinResult.
        wheelController.spinTo(prize);
    }

    final void showInvalidGameDialog() {
        new MaterialDialog.Builder(getContext()).content(R.string.gg_label_select_game_invalid)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }

    void showFacebookAlreadyConnectedDialog() {
        // Expects a current Facebook token, since its user id is read without a null check.
        ViewGroup group = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_facebook_replace_dialog_dark, null, true);
        ((ProfilePictureView) group.findViewById(R.id.img_avatar))
                .setProfileId(AccessToken.getCurrentAccessToken().getUserId());
        ((TextView) group.findViewById(R.id.com_ixtefen_gamecenter_text_content))
                .setText(R.string.com_ixtefen_gamecenter_label_facebook_already_connect);
        new MaterialDialog.Builder(getActivity()).customView(group, false)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }

    void connectFacebook() {
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        // A live token is sent straight to the server connect request; otherwise a login with two
        // read permissions starts, and its result returns through onActivityResult.
        if (currentAccessToken != null && !currentAccessToken.isExpired()) {
            new FacebookConnectRequest().connect(currentAccessToken.getToken(), false, false);
        } else {
            LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList(new String[]{"public_profile", "user_friends"}));
        }
    }

    void scheduleCooldownAlarm(int seconds) {
        // The alarm fires at wall-clock now plus the given seconds with RTC_WAKEUP, e.g. 300 fires
        // five minutes from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);
        AppConfig.getInstance().getUserId();
        Intent intent = new Intent(getActivity(), LuckydrawAlarmReceiver.class);
        // FLAG_UPDATE_CURRENT and the fixed request code reuse one PendingIntent, so setting it
        // again replaces the earlier alarm instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                21047, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        cooldownCleared = true;
    }

    void handleAnimationEvent(AnimationEvent event) {
        switch (event.getState()) {
            case start:
                spinInProgress = true;
                break;
            case end:
                spinInProgress = false;
                // Only an end that follows a stored result refreshes the cooldown and shows the
                // dialog; an end with no result just hides the overlay below.
                if (hasResult) {
                    updateCooldown();
                    Context context = getContext();
                    if (context != null) {
                        EventTracker.track(context, "games_lucky_draw_result", "view");
                        // If a result dialog is already open, this break leaves the switch so a
                        // second dialog is not stacked on top.
                        if (resultDialog != null && resultDialog.isShowing()) {
                            break;
                        }
                        View view = View.inflate(context, R.layout.com_ixtefen_gamecenter_lucky_draw_result_dark, null);
                        // Optional note and prize info are prefixed with "- " or hidden when
                        // empty, so no blank lines appear in the dialog.
                        if (TextUtils.isEmpty(luckyResult.note)) {
                            ViewUtils.setVisibility(view, R.id.text_note, View.GONE);
                        } else {
                            ViewUtils.setChildText(view, R.id.text_note, "- " + luckyResult.note);
                        }
                        ViewUtils.setChildText(view, R.id.text_achievement, luckyResult.achievement);
                        GiftPrize prize = luckyResult.prize;
                        // With no prize, the dialog keeps the layout's default name and image.
                        if (prize != null) {
                            ViewUtils.setChildText(view, R.id.text_name, prize.name);
                            if (TextUtils.isEmpty(prize.info)) {
                                ViewUtils.setVisibility(view, R.id.text_info, View.GONE);
                            } else {
                                ViewUtils.setChildText(view, R.id.text_info, "- " + prize.info);
                            }
                            ImageView gameImage = (ImageView) view.findViewById(R.id.img_game);
                            if (!TextUtils.isEmpty(prize.imageUrl)) {
                                Picasso.with(context).load(prize.imageUrl).into(gameImage);
                            }
                        }
                        resultDialog = new ResultDialog(context, view, false);
                        ViewUtils.setChildClick(view, R.id.btn_ok, new ResultOkClickListener(this));
                        resultDialog.show();
                    }
                    break;
                }
                cooldownLayout.setVisibility(View.GONE);
                if (cooldownTimer != null) {
                    cooldownTimer.cancel();
                    cooldownTimer = null;
                }
                break;
            default:
                break;
        }
    }

    void handleSpinResult(LuckyDrawResultEvent event) {
        // Results that arrive while no spin is running are ignored entirely and change no state.
        if (spinInProgress) {
            if (event.getStatus() == ResultStatus.success) {
                luckyResult = event.result;
                if (luckyResult != null) {
                    hasResult = true;
                    int prizeId = luckyResult.giftId;
                    int angle;
                    if (giftSetting != null) {
                        // Segments are equal slices, so index i sits at i*360/size degrees with
                        // integer division: with 8 items, index 2 gives 360 - 90 = 270, and with 7
                        // items, index 3 gives 360 - 154 = 206.
                        int size = giftSetting.prizeItems.size();
                        if (size != 0) {
                            for (int index = 0; index < size; index++) {
                                if (prizeId == giftSetting.prizeItems.get(index).id) {
                                    // Stop the wheel with the won gift's segment on top
                                    angle = 360 - index * 360 / size;
                                    startSpin(angle);
                                    return;
                                }
                            }
                        }
                    }
                    // With no gift setting, no items, or a gift id absent from the items, the
                    // wheel stops at 0 degrees.
                    angle = 0;
                    startSpin(angle);
                    return;
                }
                // A success event without a result is treated as a server error and falls through
                // to the failure path.
                event.setErrorMessage(R.string.gg_error_server);
            }
            // Failure clears hasResult, so the coming animation end only hides the overlay.
            hasResult = false;
            int messageRes = event.getErrorMessage();
            Context context = getContext();
            if (context != null) {
                MaterialDialog dialog = new MaterialDialog.Builder(context).content(messageRes)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_ok).build();
                dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.com_ixtefen_gamecenter_icon_warning_triangle, 0, 0);
                dialog.getContentView().setCompoundDrawablePadding(Dimens.drawablePadding);
                // Any exception from showing the dialog is logged, so the wheel still gets its
                // stop call below.
                try {
                    dialog.show();
                } catch (Exception e) {
                    com.logging.core.Logger.error(e);
                }
            }
            // The wheel is still stopped at 0 on failure so that the running spin ends and its end
            // event fires.
            startSpin(0);
        }
    }

    void showHistory(List list) {
        Context context = getContext();
        if (context != null) {
            // A null or empty list shows the empty-gift-box message; a non-empty list opens the
            // history view only when no history dialog is already showing.
            if (list != null && !list.isEmpty()) {
                if (historyDialog == null || !historyDialog.isShowing()) {
                    HistoryView view = new HistoryView(context);
                    historyDialog = new ResultDialog(context, view, false);
                    ViewUtils.setChildClick(view, R.id.btn_ok, new HistoryOkClickListener(this));
                    historyDialog.show();
                }
            } else {
                new MaterialDialog.Builder(context).content(R.string.com_ixtefen_gamecenter_label_empty_gift_box)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
            }
        }
    }

    // Returns true when the selected game may spin right away; otherwise shows the matching prompt
    boolean canSpin() {
        boolean allowed;
        // Games the store marks as always available skip every setting, token and status check.
        if (GiftStore.isAlwaysAvailable(gameId)) {
            allowed = true;
        } else {
            // With no gift setting, spinning is refused without any prompt.
            if (giftSetting != null) {
                if (!giftSetting.enabled) {
                    showInvalidGameDialog();
                } else {
                    AccessToken token = GameSession.getInstance().getFacebookToken();
                    long id = gameId;
                    // With a valid Facebook token, status 3 or 4 allows the spin; status 1 asks to
                    // connect and passes the id to the confirm callback; any other status or an
                    // unknown game shows the invalid-game dialog.
                    if (token != null && !token.isExpired()) {
                        if (gameStates.containsKey(id)) {
                            switch (gameStates.get(id).intValue()) {
                                case 1:
                                    {
                                        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                                                .content(R.string.com_ixtefen_gamecenter_lucky_draw_facebook_tip_connect)
                                                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                                                .positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                                                .callback(new FacebookConnectConfirmCallback(this, id)).build();
                                        dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_prizetogas, 0,
                                                0);
                                        dialog.getContentView().setCompoundDrawablePadding(Dimens.drawablePadding);
                                        dialog.show();
                                        break;
                                    }
                                case 3:
                                case 4:
                                    return true;
                                default:
                                    showInvalidGameDialog();
                                    break;
                            }
                        } else {
                            showInvalidGameDialog();
                        }
                    } else {
                        // Without a valid token only status 3 allows the spin; otherwise a
                        // single-choice dialog opens with its first item preselected.
                        if (gameStates.containsKey(id) && gameStates.get(Long.valueOf(id)).intValue() == 3) {
                            return true;
                        }
                        String[] items = {getString(R.string.com_ixtefen_gamecenter_label_played_with_fb),
                                getString(R.string.com_ixtefen_gamecenter_label_never_played)};
                        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                                .content(R.string.gg_label_select_game_invalid).items(items)
                                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                                .positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                                .itemsCallbackSingleChoice(0, new PlayedGameChoiceCallback(this)).build();
                        dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_infogreen, 0, 0, 0);
                        dialog.getContentView().setCompoundDrawablePadding(Dimens.drawablePadding);
                        dialog.show();
                    }
                }
            }
            // Every path that reaches here has at most shown a prompt, so the spin is refused.
            allowed = false;
        }
        return allowed;
    }

    boolean isWheelReady() {
        // Delegates to the view, which decides whether the wheel can take a spin.
        return wheelView.isWheelReady();
    }

    void spinWheel() {
        // Unlike startSpin, no stop angle is passed to the controller here.
        wheelController.spin();
    }

    void showGameConnectFailedDialog() {
        // Built on the activity rather than getContext, like the other dialogs in this class that
        // use getActivity.
        new MaterialDialog.Builder(getActivity())
                .content(R.string.com_ixtefen_gamecenter_luckydraw_game_connect_failed)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }
}
