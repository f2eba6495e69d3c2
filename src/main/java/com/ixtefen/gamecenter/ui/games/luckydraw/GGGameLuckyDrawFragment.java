/*
 * Shows a prize wheel for one selected game, lets the user spin it once per cooldown period, and
 * reports the prize won. A GiftManager loads the gift settings and calls back onDataLoaded, which
 * chooses between the wheel and an empty or error layout. Spinning is driven by bus events: an
 * animation start locks the spin button, a LuckyDrawResultEvent picks the stop angle, and the
 * animation end starts the cooldown and opens the result dialog. The fields spinning, hasResult,
 * luckyResult, selectedGameId and selectedGame carry that state between callbacks. Bus listeners
 * are registered in onAttach and removed in onDetach, and onCreateView must run before
 * onViewCreated and onResume because both use the views and the GiftManager it creates.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.game.event.AnimationEvent;
import com.ixtefen.gamecenter.game.event.LuckyDrawResultEvent;
import com.ixtefen.gamecenter.game.event.ResultStatus;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.manager.GameStatsManager;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.model.GiftManager;
import com.ixtefen.gamecenter.game.model.GiftPrize;
import com.ixtefen.gamecenter.game.model.GiftSetting;
import com.ixtefen.gamecenter.game.model.GiftStore;
import com.ixtefen.gamecenter.game.model.LuckyResult;
import com.ixtefen.gamecenter.game.ui.luckydraw.GiftWheelController;
import com.ixtefen.gamecenter.game.ui.luckydraw.GiftWheelView;
import com.ixtefen.gamecenter.game.ui.luckydraw.HistoryView;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;
import com.ixtefen.gamecenter.network.request.gift.GiftInfoRequest;
import com.ixtefen.gamecenter.ui.control.LoadingDialog;
import com.ixtefen.gamecenter.ui.control.PopupSelector;
import com.ixtefen.gamecenter.ui.control.ResultDialog;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gas.R;
import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GGGameLuckyDrawFragment extends Fragment
        implements com.ixtefen.gamecenter.data.DataListener {

    /**
     * Created in onCreateView around wheelView; spinToPosition hands it the stop angle in degrees.
     */
    GiftWheelController wheelController;
    private LoadingDialog loadingDialog;
    private TextView emptyText;
    private TextView refreshText;
    private View wheelLayout;
    private View emptyLayout;
    private ImageButton historyButton;

    CheckBox notifyCheckBox;
    private TextView tipText;
    Button spinButton;
    ImageView spinImage;
    View cooldownLayout;
    TextView countdownText;
    TextView gameText;
    GiftWheelView wheelView;

    ResultDialog resultDialog;

    /**
     * -1 means no game is selected; updateGiftView falls back to it when the stored id has no gift
     * setting, and selectGame compares against it to skip repeat selections.
     */
    int selectedGameId = -1;
    GiftManager giftManager;
    /**
     * True between the start and end animation events; onLuckyDrawResult ignores any result that
     * arrives while this is false.
     */
    boolean spinning;
    GiftSetting selectedGame;
    GiftStore giftStore;

    /**
     * Cleared when the arguments carry a positive game_id, which locks the choice; onCreateView
     * reads it to decide whether gameText opens the picker.
     */
    private boolean showGameSelector = true;
    LuckyResult luckyResult;
    /**
     * Set true by scheduleAlarm and cancelAlarm, and set false by startCooldown when a positive
     * cooldown starts with notifications enabled.
     */
    boolean alarmReady = true;
    /**
     * Marks that the current spin got a successful result, so the end animation event starts the
     * cooldown and shows the prize instead of restoring the refresh button.
     */
    boolean hasResult = false;
    /**
     * Starts null, so the first onResume always sees a user change and reloads the gift data.
     */
    private String lastUserId;

    /**
     * Maps a game id to its connection status, as copied by loadGameStates; canSpin reads statuses
     * 1, 3 and 4. The keys are Long, so a lookup must pass a long, because an Integer key would
     * never match.
     */
    Map<Long, Integer> gameConnectionStates = new HashMap<Long, Integer>();

    /**
     * Created in onCreate, registered with the Facebook LoginManager in onCreateView, and fed
     * activity results in onActivityResult.
     */
    protected CallbackManager callbackManager;
    BannerDataListener<String> tokenCallback = new TokenCallback(this);

    /**
     * Each bus listener below holds this fragment; those registered in onAttach are removed under
     * the same topic names in onDetach.
     */
    private com.ixtefen.gamecenter.events.bus.BuddyUpdateListener animationListener
            = new AnimationListener(this);

    private com.ixtefen.gamecenter.events.bus.EventListener userOptionListener
            = new UserOptionListener(this);

    com.ixtefen.gamecenter.events.bus.EventListener refreshListener = new RefreshListener(this);

    /**
     * At most one cooldown timer runs: each path that starts or stops a cooldown cancels and nulls
     * the previous timer first, and onDetach does the same.
     */
    CountDownTimer cooldownTimer;

    private com.ixtefen.gamecenter.events.bus.EventListener gameListUpdatedListener
            = new GameListUpdatedListener(this);

    private com.ixtefen.gamecenter.events.bus.EventListener gameSelectedListener
            = new GameSelectedListener(this);

    com.ixtefen.gamecenter.events.bus.EventListener sessionKeyListener
            = new SessionKeyListener(this);

    private com.ixtefen.gamecenter.events.bus.EventListener networkStatusListener
            = new NetworkStatusListener(this);

    com.android.volley.Response.Listener<JSONObject> jsonResponseListener
            = new JsonResponseListener(this);

    com.android.volley.Response.ErrorListener errorListener
            = new ErrorResponseListener(this);

    private com.ixtefen.gamecenter.events.bus.EventListener facebookConnectListener
            = new FacebookConnectListener(this);

    /**
     * Requires a current Facebook access token, because its user id is read without a null check
     * to fill the profile picture.
     */
    void showFacebookAlreadyConnectedDialog() {
        ViewGroup group = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_facebook_replace_dialog, null, true);
        ((ProfilePictureView) group.findViewById(R.id.img_avatar))
                .setProfileId(AccessToken.getCurrentAccessToken().getUserId());
        ((TextView) group.findViewById(R.id.com_ixtefen_gamecenter_text_content))
                .setText(R.string.com_ixtefen_gamecenter_label_facebook_already_connect);
        // The custom view goes into the dialog unwrapped, with a single OK button and no callback.
        new MaterialDialog.Builder(getActivity()).customView(group, false)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }

    /**
     * With a live token the connect request is sent at once. Otherwise a login is started for this
     * fragment, and its result comes back through onActivityResult to callbackManager and then to
     * the login callback registered in onCreateView.
     */
    void connectFacebook() {
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null && !currentAccessToken.isExpired()) {
            new FacebookConnectRequest().connect(currentAccessToken.getToken(), false, false);
        } else {
            LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList(new String[]{"public_profile", "user_friends"}));
        }
    }

    /**
     * Does nothing when the id is already selected. Otherwise the id is stored even if no setting
     * matches it; for example, id 5 with no setting leaves selectedGame null, so canSpin shows the
     * invalid-game dialog unless GiftStore treats 5 as always available.
     */
    void selectGame(int gameId) {
        if (selectedGameId != gameId) {
            selectedGameId = gameId;
            // A non-null setting updates the label, persists the choice and rebuilds the wheel
            // slots from its prize items.
            selectedGame = giftManager.getGiftSetting(gameId);
            if (selectedGame != null) {
                gameText.setText(selectedGame.name);
                GamePrefs.getInstance().setSelectedGameId(gameId);
                wheelView.setGiftSettingInfo(selectedGame);
                wheelView.layoutPrizeItems();
                // The tracked event name embeds the game name, e.g. "select_game_" followed by
                // that name.
                String event = "select_game_" + selectedGame.name;
                EventTracker.track(getContext(), event, "luckydraw");
            }
            // Called for the dialogs it may show, such as the Facebook connect prompt; its boolean
            // result is not used here.
            canSpin();
        }
    }

    /**
     * The start event locks the spin button. The end event either starts the cooldown and shows
     * the prize, or, when no result came, restores the refresh state.
     */
    void onAnimationEvent(AnimationEvent event) {
        switch (event.getState()) {
            case start:
                spinning = true;
                spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_pressed);
                spinButton.setClickable(false);
                break;
            case end:
                spinning = false;
                // The cooldown is started before the dialog so the button state follows the server
                // expiry even when no context is available for the dialog.
                if (hasResult) {
                    startCooldown();
                    Context context = getContext();
                    if (context != null) {
                        EventTracker.track(context, "games_lucky_draw_result", "view");
                        // An open result dialog is left alone and no second one is built; the
                        // cooldown has already started.
                        if (resultDialog != null && resultDialog.isShowing()) {
                            break;
                        }
                        View view = View.inflate(context, R.layout.com_ixtefen_gamecenter_lucky_draw_result, null);
                        // Optional texts are hidden when empty and otherwise prefixed with "- ".
                        if (TextUtils.isEmpty(luckyResult.note)) {
                            ViewUtils.setVisibility(view, R.id.text_note, View.GONE);
                        } else {
                            ViewUtils.setChildText(view, R.id.text_note, "- " + luckyResult.note);
                        }
                        ViewUtils.setChildText(view, R.id.text_achievement, luckyResult.achievement);
                        GiftPrize prize = luckyResult.prize;
                        // With a null prize the name, info and image views keep whatever the
                        // layout defines.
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
                        // Kept in a field so a later end event can check whether it is still
                        // showing.
                        resultDialog = new ResultDialog(context, view, true);
                        ViewUtils.setChildClick(view, R.id.btn_ok, new ResultOkClickListener(this));
                        resultDialog.show();
                    }
                    break;
                }
                // No successful result: the button becomes a clickable refresh control, the
                // cooldown view is hidden and any running timer is stopped.
                spinButton.setClickable(true);
                spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_empty);
                cooldownLayout.setVisibility(View.GONE);
                spinButton.setText(R.string.com_ixtefen_gamecenter_label_refresh);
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
     * Only acts while the wheel is spinning. A successful non-null result is looked up by gift id
     * among the selected game's prize items to pick the stop angle; a failure, or a success with
     * no result, shows an error dialog and stops the wheel at 0.
     */
    void onLuckyDrawResult(LuckyDrawResultEvent event) {
        if (spinning) {
            if (event.getStatus() == ResultStatus.success) {
                luckyResult = event.result;
                if (luckyResult != null) {
                    hasResult = true;
                    int giftId = luckyResult.giftId;
                    int angle;
                    // stop the wheel on the slot of the won gift
                    if (selectedGame != null) {
                        int size = selectedGame.prizeItems.size();
                        if (size != 0) {
                            for (int index = 0; index < size; index++) {
                                if (giftId == selectedGame.prizeItems.get(index).id) {
                                    // Slot angle uses integer division: with 8 items and a match
                                    // at index 3, 3*360/8 = 135, so the angle is 225; index 0
                                    // gives 360.
                                    angle = 360 - index * 360 / size;
                                    spinToPosition(angle);
                                    return;
                                }
                            }
                        }
                    }
                    // Angle 0 is used when no game is selected, the game has no items, or the gift
                    // id matches none of them.
                    angle = 0;
                    spinToPosition(angle);
                    return;
                }
                // A success without a result is reported with the generic server error and then
                // takes the failure path below.
                event.setErrorMessage(R.string.gg_error_server);
            }
            hasResult = false;
            int message = event.getErrorMessage();
            Context context = getContext();
            if (context != null) {
                MaterialDialog dialog = new MaterialDialog.Builder(context).content(message)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_ok).build();
                dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.com_ixtefen_gamecenter_icon_warning_triangle, 0, 0);
                dialog.getContentView().setCompoundDrawablePadding(Dimens.padding);
                // Any exception from showing the dialog is logged rather than thrown, so the wheel
                // is still stopped below.
                try {
                    dialog.show();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            // Reached after every failure, including when no context was available for the dialog.
            spinToPosition(0);
        }
    }

    /**
     * A null or empty list shows the empty gift box message instead of the history dialog; nothing
     * is shown without a context.
     */
    void showHistory(List list) {
        Context context = getContext();
        if (context != null) {
            if (list != null && !list.isEmpty()) {
                HistoryView view = new HistoryView(context);
                new MaterialDialog.Builder(context).title(R.string.com_ixtefen_gamecenter_title_luckydraw_history)
                        .customView(view, false).positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
            } else {
                new MaterialDialog.Builder(context).content(R.string.com_ixtefen_gamecenter_label_empty_gift_box)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
            }
        }
    }

    /**
     * Sets an RTC_WAKEUP alarm at now plus the given seconds, e.g. 90 fires ninety seconds from
     * now, broadcasting to LuckydrawAlarmReceiver. The request code and intent match cancelAlarm,
     * so that call removes this alarm, and setting it again replaces the earlier one.
     */
    void scheduleAlarm(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);
        AppConfig.getInstance().getUserId();
        Intent i = new Intent(getActivity(), LuckydrawAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(getActivity(), 21047, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        alarmReady = true;
    }

    /**
     * Lists every setting not marked hidden, with its game id as the item value, and anchors the
     * popup to gameText with a 20 dp offset.
     */
    void showGamePicker() {
        PopupSelector selector = new PopupSelector(getContext());
        selector.setTextColor(getResources().getColor(R.color.com_ixtefen_gamecenter_luckydraw_game_title));
        selector.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        for (GiftSetting setting : giftManager.getGiftSettings()) {
            if (!setting.hidden) {
                selector.addItem(setting.name, setting.gameId, R.drawable.com_ixtefen_gamecenter_luckydraw_game_bg,
                        Dimens.padding * 3);
            }
        }
        selector.setOnItemSelectedListener(new GamePickerListener(this));
        TextView anchor = gameText;
        DisplayUtils.getInstance();
        selector.show(anchor, DisplayUtils.dpToPx(20));
    }

    void showGameConnectFailedDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.com_ixtefen_gamecenter_luckydraw_game_connect_failed)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }

    /**
     * The callback manager must exist before onCreateView registers the login callback with it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The login callback is registered each time the view is created, with the same callback
        // manager.
        View parent = inflater.inflate(R.layout.com_ixtefen_gamecenter_gift_lucky_draw, container, false);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        wheelLayout = parent.findViewById(R.id.layout_wheel);

        spinImage = (ImageView) parent.findViewById(R.id.img_spin);
        spinButton = (Button) parent.findViewById(R.id.btn_spin);
        cooldownLayout = parent.findViewById(R.id.layout_cooldown);
        countdownText = (TextView) parent.findViewById(R.id.text_countdown);

        spinButton.setOnClickListener(new SpinClickListener(this));

        // A positive game_id argument is persisted as the selection and locks it; 0 or a missing
        // argument keeps the selector.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int gameId = bundle.getInt("game_id", 0);
            if (gameId > 0) {
                showGameSelector = false;
                GamePrefs.getInstance().setSelectedGameId(gameId);
            }
        }
        tipText = (TextView) parent.findViewById(R.id.text_tip);
        gameText = (TextView) parent.findViewById(R.id.text_game);

        // In selector mode gameText gets a down arrow and opens the picker when tapped; otherwise
        // both the drawable and the background are cleared.
        if (showGameSelector) {
            gameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.symbol_downarrowsmall, 0, 0, 0);
            gameText.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_default_item_selector);
            gameText.setOnClickListener(new GameTextClickListener(this));
        } else {
            gameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            gameText.setBackgroundResource(0);
        }

        notifyCheckBox = (CheckBox) parent.findViewById(R.id.check_nofity);
        int paddingLeft = Dimens.spacing;
        // Below API 17 the checkbox's existing left padding is added to the spacing instead of
        // being replaced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            paddingLeft += notifyCheckBox.getPaddingLeft();
        }
        notifyCheckBox.setPadding(paddingLeft, 0, 0, 0);
        notifyCheckBox.setChecked(GameSession.getInstance().isNotifyEnabled());
        // The listener is attached after setChecked, so restoring the saved state does not trigger
        // it.
        notifyCheckBox.setOnCheckedChangeListener(new NotifyCheckedListener(this));

        historyButton = (ImageButton) parent.findViewById(R.id.btn_history);
        historyButton.setOnClickListener(new HistoryClickListener(this));

        // Each view creation gets a new GiftManager and GiftStore, and this fragment receives the
        // manager's onDataLoaded callbacks.
        giftManager = new GiftManager();
        giftStore = new GiftStore();
        giftManager.setDataListener(this);

        wheelView = (GiftWheelView) parent.findViewById(R.id.wheelview);

        // The wheel is square at 88% of the screen width; 1080 px gives 950.4, cast down to 950.
        int size = (int) (0.88 * ScreenInfo.screenWidth);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
        params.height = size;
        params.width = size;
        wheelView.setLayoutParams(params);

        // The controller is initialised before the default slots are laid out; prize slots replace
        // them once a game is selected.
        wheelController = new GiftWheelController(wheelView);
        wheelController.init();
        wheelView.layoutDefaultItems();
        emptyLayout = parent.findViewById(R.id.layout_empty);
        emptyLayout.setOnClickListener(new EmptyClickListener(this));
        emptyText = (TextView) parent.findViewById(R.id.text_empty);
        refreshText = (TextView) parent.findViewById(R.id.button_refresh);
        refreshText.setOnClickListener(new RefreshClickListener(this));
        return parent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The gift store is only fetched when a session key already exists.
        if (!TextUtils.isEmpty(GameSession.getInstance().getSessionKey())) {
            giftStore.fetch(null);
        }
        // Order matters: connection states first, then the wheel from any cached settings, then
        // the network check, which may start loadGiftData.
        loadGameStates();
        updateGiftView();
        refreshNetworkState();
    }

    /**
     * Copies each connection's id and status; a later connection with the same id overwrites the
     * earlier one.
     */
    final void loadGameStates() {
        for (GameConnection connection : GameSession.getGameConnections()) {
            gameConnectionStates.put(connection.id, connection.status);
        }
    }

    private void showInvalidGameDialog() {
        new MaterialDialog.Builder(getContext())
                .content(R.string.gg_label_select_game_invalid)
                .positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                .show();
    }

    /**
     * Does nothing while the server time is negative, i.e. before gift data has loaded. With no
     * settings it shows "coming soon"; otherwise it restores the persisted game, and an id with no
     * setting is reset to -1, persisted and replaced by the select-game prompt.
     */
    private void updateGiftView() {
        if (giftManager.getServerTime() >= 0) {
            if (giftManager.getGiftSettings().isEmpty()) {
                emptyText.setText(R.string.com_ixtefen_gamecenter_label_coming_soon);
                emptyText.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourceUtils.getDrawable(R.drawable.com_ixtefen_gamecenter_icon_coming_soon),
                        null, null);
                refreshText.setVisibility(View.GONE);
                setEmptyVisible(true);
                selectedGame = null;
                wheelView.setGiftSettingInfo(selectedGame);
            } else {
                setEmptyVisible(false);
                selectedGameId = GamePrefs.getInstance().getSelectedGameId();
                selectedGame = giftManager.getGiftSetting(selectedGameId);
                wheelView.setGiftSettingInfo(selectedGame);
                if (selectedGame != null) {
                    gameText.setText(selectedGame.name);
                    wheelView.layoutPrizeItems();
                } else {
                    selectedGameId = -1;
                    showGameSelector = true;
                    gameText.setText(R.string.com_ixtefen_gamecenter_label_select_game);
                    GamePrefs.getInstance().setSelectedGameId(selectedGameId);
                    wheelView.layoutDefaultItems();
                }
            }
        }
    }

    /**
     * Builds the same intent and request code as scheduleAlarm so the cancel matches the scheduled
     * pending intent.
     */
    final void cancelAlarm() {
        Intent i = new Intent(getActivity(), LuckydrawAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(getActivity(), 21047, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);
        alarmReady = true;
    }

    /**
     * Returns true only when the game is always available, or when its connection status allows
     * play: status 3 without a Facebook token, and status 3 or 4 with one. Every other path shows
     * a dialog and returns false, so callers must run on the UI thread with a context attached.
     */
    final boolean canSpin() {
        if (GiftStore.isAlwaysAvailable(selectedGameId)) {
            return true;
        }
        // Without a gift setting for the id (none matched), the game is invalid as well.
        if (selectedGame == null || !selectedGame.enabled) {
            showInvalidGameDialog();
            return false;
        } else {
            AccessToken accessToken = GameSession.getInstance().getFacebookToken();
            long gameId = selectedGameId;
            if (accessToken == null || accessToken.isExpired()) {
                // containsKey is checked before get, so the unboxing of the stored status never
                // sees null.
                if (gameConnectionStates.containsKey(gameId) && gameConnectionStates.get(gameId) == 3) {
                    return true;
                }
                // Two choices are offered, with the first preselected; FacebookChoiceListener
                // receives the chosen index.
                String[] items = {
                        getString(R.string.com_ixtefen_gamecenter_label_played_with_fb),
                        getString(R.string.com_ixtefen_gamecenter_label_never_played)
                };
                MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .content(R.string.gg_label_select_game_invalid)
                        .contentColorRes(R.color.com_ixtefen_gamecenter_default_text)
                        .items(items)
                        .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                        .itemsCallbackSingleChoice(0, new FacebookChoiceListener(this))
                        .build();

                dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_infogreen, 0, 0, 0);
                dialog.getContentView().setCompoundDrawablePadding(Dimens.padding);
                dialog.show();
            } else if (gameConnectionStates.containsKey(gameId)) {
                switch (gameConnectionStates.get(gameId)) {
                    // Status 1 asks the user to connect Facebook; the confirm callback gets the
                    // game id.
                    case 1:
                        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                                .content(R.string.com_ixtefen_gamecenter_lucky_draw_facebook_tip_connect)
                                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                                .positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                                .callback(new FacebookConnectConfirmCallback(this, gameId))
                                .build();

                        dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_prizetogas, 0, 0);
                        dialog.getContentView().setCompoundDrawablePadding(Dimens.padding);
                        dialog.show();
                        break;
                    case 3:
                    case 4:
                        return true;
                    default:
                        showInvalidGameDialog();
                }
            } else {
                showInvalidGameDialog();
            }
            return false;
        }
    }

    /**
     * The notify checkbox and the tip text are never shown together.
     */
    private void showNotifyToggle(boolean showNotifyToggle) {
        if (showNotifyToggle) {
            notifyCheckBox.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        } else {
            notifyCheckBox.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards results to the Facebook callback manager, which completes a login started in
     * connectFacebook.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The loading dialog is hidden for every status. Success shows the wheel and starts the
     * cooldown, a server error leaves a clickable refresh button, no connection shows the network
     * error, and any other status shows the timeout message with a refresh link.
     */
    @Override
    public final void onDataLoaded(Object data, ErrorEvent status) {
        hideLoading();
        switch (status.kind()) {
            case SUCCESS:
                wheelLayout.setVisibility(View.VISIBLE);
                updateGiftView();
                startCooldown();
                break;
            case SERVER_ERROR:
                spinButton.setClickable(true);
                spinButton.setText(R.string.com_ixtefen_gamecenter_label_refresh);
                spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_empty);
                cooldownLayout.setVisibility(View.GONE);
                showNotifyToggle(false);
                if (cooldownTimer != null) {
                    cooldownTimer.cancel();
                    cooldownTimer = null;
                }
                break;
            case NO_CONNECTION:
                wheelLayout.setVisibility(View.GONE);
                showNetworkError();
                setEmptyVisible(true);
                break;
            default:
                wheelLayout.setVisibility(View.GONE);
                emptyText.setText(R.string.com_ixtefen_gamecenter_error_timeout);
                emptyText.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourceUtils.getDrawable(R.drawable.icon_warning_triangle_networkerror),
                        null, null);
                refreshText.setVisibility(View.VISIBLE);
                setEmptyVisible(true);
        }
    }

    /**
     * A game list refresh is sent when a user token exists and the last refresh is more than
     * 4*60*60*1000 = 14,400,000 ms old, i.e. four hours.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!TextUtils.isEmpty(GameSession.getInstance().getUserToken())) {
            long now = TimeUtils.now();
            long lastRefresh = GamePrefs.getInstance().getGameListLastRefresh();
            if (now - lastRefresh > 4 * 60 * 60 * 1000L) {
                GameListRequest request = new GameListRequest();
                request.send();
            }
        }

        // Topic names must match those in onDetach exactly, or a listener stays registered after
        // detach.
        EventBus.getInstance().register("fb_connect", facebookConnectListener);
        EventBus.getInstance().register("network_status_change", networkStatusListener);
        EventBus.getInstance().register("animation", animationListener);
        EventBus.getInstance().register("change_user_option_finished", userOptionListener);
        EventBus.getInstance().register("get_http_session_key", sessionKeyListener);
        EventBus.getInstance().register("lucky_draw_on_game_selected", gameSelectedListener);
        EventBus.getInstance().register("game_connection_list_updated", gameListUpdatedListener);
    }

    @Override
    public void onDetach() {
        // The timer is stopped first so its ticks no longer reach this fragment's views once
        // detached.
        super.onDetach();
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
            cooldownTimer = null;
        }
        EventBus.getInstance().unregister("fb_connect", facebookConnectListener);
        EventBus.getInstance().unregister("network_status_change", networkStatusListener);
        EventBus.getInstance().unregister("animation", animationListener);
        EventBus.getInstance().unregister("change_user_option_finished", userOptionListener);
        EventBus.getInstance().unregister("get_http_session_key", sessionKeyListener);
        EventBus.getInstance().unregister("lucky_draw_on_game_selected", gameSelectedListener);
        EventBus.getInstance().unregister("game_connection_list_updated", gameListUpdatedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.track(getContext(), "games_luckydraw", "view");
        GameStatsManager.getInstance().update();
        // A stored cooldown already passed is cleared: a stored 1000 with a current time of 1200
        // becomes -1, while -1 or 0 is left alone.
        int cooldown = GamePrefs.getInstance().getInt("nextcooldown", -1);
        if (cooldown > 0) {
            int now = AppConfig.getInstance().getCurrentTime();
            if (now > cooldown) {
                GamePrefs.getInstance().putInt("nextcooldown", -1);
            }
        }

        String currentUserId = AppConfig.getInstance().getUserId();
        // A different user id resets the selection and the gift manager and reloads the data; the
        // same user keeps the current state.
        if (!currentUserId.equals(lastUserId)) {
            lastUserId = currentUserId;
            selectedGame = null;
            selectedGameId = GamePrefs.getInstance().getSelectedGameId();
            giftManager.reset();
            wheelView.setGiftSettingInfo(selectedGame);
            loadGiftData();
        }
    }

    @Override
    public void onDestroy() {
        // The manager is null if onCreateView never ran, so it is only released when present.
        if (giftManager != null) {
            giftManager.release();
        }
        super.onDestroy();
    }

    /**
     * Offline with no data loaded, it shows the network error layout. Offline with data, it
     * switches the spin button to refresh and stops the cooldown. Online, it reloads the gift data
     * and shows the notify toggle.
     */
    final void refreshNetworkState() {
        if (!NetworkUtils.isConnected()) {
            if (giftManager.getServerTime() < 0) {
                showNetworkError();
                setEmptyVisible(true);
            } else {
                spinButton.setText(R.string.com_ixtefen_gamecenter_label_refresh);
                spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_empty);
                cooldownLayout.setVisibility(View.GONE);
                showNotifyToggle(false);
                if (cooldownTimer != null) {
                    cooldownTimer.cancel();
                    cooldownTimer = null;
                }
            }
        } else {
            loadGiftData();
            spinButton.setText("");
            showNotifyToggle(true);
        }
    }

    /**
     * The remaining time is expiry minus server time in seconds: an expiry of 5000 and a server
     * time of 4700 give 300 s, so a 300,000 ms timer ticking each second. A value of zero or less
     * enables spinning and cancels the alarm.
     */
    final void startCooldown() {
        int expiry = giftManager.getExpiryTime();
        int serverTime = giftManager.getServerTime();
        Logger.d("lucky expiry %d, server %d", expiry, serverTime);
        int timeRemained = expiry - serverTime;
        if (timeRemained <= 0) {
            cooldownLayout.setVisibility(View.GONE);
            spinButton.setText("");
            spinButton.setClickable(true);
            spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_normal);
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
            cancelAlarm();
        } else {
            cooldownLayout.setVisibility(View.VISIBLE);
            spinButton.setClickable(false);
            spinImage.setImageResource(R.drawable.com_ixtefen_gamecenter_btn_spin_empty);
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
            cooldownTimer = new CooldownTimer(this, timeRemained * 1000, 1000L);
            cooldownTimer.start();
            // A pending notify-setting change is sent once with a GiftInfoRequest, and the dirty
            // flag is then cleared.
            if (GameSession.getInstance().isNotifySettingDirty()) {
                GiftInfoRequest giftInfoRequest = new GiftInfoRequest();
                giftInfoRequest.send(false);
                GameSession.getInstance().setNotifySettingDirty(false);
            }
            if (GameSession.getInstance().isNotifyEnabled()) {
                alarmReady = false;
            }
        }
    }
    
    private void setEmptyVisible(boolean isVisible) {
        emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showNetworkError() {
        emptyText.setText(R.string.com_ixtefen_gamecenter_label_discover_network_error);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtils.getDrawable(R.drawable.icon_warning_triangle_networkerror),
                null, null);
        refreshText.setVisibility(View.VISIBLE);
    }

    /**
     * Disables the spin button first. Without a session key it shows the loading dialog. With one,
     * when refresh() returns false, cached gift info is used directly; with no cached info,
     * "GiftInfoLastRefresh" is set to -1 before refresh() is called again.
     */
    final void loadGiftData() {
        spinButton.setClickable(false);
        if (!TextUtils.isEmpty(GameSession.getInstance().getSessionKey())) {
            if (!giftManager.refresh()) {
                if (giftManager.hasGiftInfo()) {
                    wheelView.layoutPrizeItems();
                    startCooldown();
                } else {
                    GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
                    giftManager.refresh();
                    showLoading(false);
                }
            } else {
                // When refresh() returns true the wheel is hidden and loading is shown until
                // onDataLoaded arrives.
                wheelLayout.setVisibility(View.GONE);
                showLoading(false);
            }
        } else {
            wheelLayout.setVisibility(View.GONE);
            showLoading(true);
        }
    }

    private void spinToPosition(int angle) {
        wheelController.spinTo(angle);
    }

    /**
     * The dialog is created and attached to the activity only once until hideLoading clears it;
     * the empty layout is hidden if the view exists.
     */
    final void showLoading(boolean showDialog) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.attach(getActivity());
        }
        loadingDialog.show("", showDialog);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dropping the reference makes the next showLoading attach a new dialog to the current
     * activity.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
