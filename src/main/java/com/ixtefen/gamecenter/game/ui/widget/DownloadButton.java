/*
 * Button widget that takes one game's APK through download, install, update and open, keeping its
 * state as an int on the bound GameInfo. refreshState works out a state from the installed
 * version, the URL and the stored install status. setState then sets the title, background,
 * progress bar and click listener for that state, and state 1 starts a once-a-second timer task.
 * Clicks go through handleButtonClick to checkInstallOrDownload and startDownload. While attached
 * to a window it listens on the EventBus for download progress and package changes, and
 * setPackageName switches it to a simpler open-or-install mode.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.GameStyleables;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.PackageUtils;

import java.util.Timer;

/**
 * DownloadButton can handled download, install and update operation.
 */
public class DownloadButton extends FrameLayout
{
    TextView titleView;

    ProgressBar progressBar;

    /**
     * Fixed width of 70 dp converted to pixels; setGameInfo applies it only when no custom
     * background image is set.
     */
    private int buttonWidth;

    private View buttonView;

    /**
     * -1 means no custom background. setState uses this value only when it is above 0, and
     * otherwise uses the default blue install drawable.
     */
    private int normalImageRes = -1;

    /**
     * Layout inflated into this frame; the initLayout XML attribute can replace the default.
     */
    private int layoutRes = GameLayoutIds.com_ixtefen_gamecenter_download_widget;

    // package name
    String packageName;

    // game info associated with this view
    GameInfo gameInfo;

    String url;
    /**
     * Starts as a daemon timer. setState(1) and onDetachedFromWindow cancel it.
     */
    Timer timer = new Timer(true);

    @TargetApi(11)
    public DownloadButton(final Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // DisplayUtils.init is called before dpToPx turns 70 dp into pixels; all three
        // constructors repeat this before init.
        DisplayUtils.init();
        buttonWidth = DisplayUtils.dpToPx(70);
        init(context, attrs);
    }

    public DownloadButton(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        DisplayUtils.init();
        buttonWidth = DisplayUtils.dpToPx(70);
        init(context, attrs);
    }

    public DownloadButton(final Context context)
    {
        super(context);
        DisplayUtils.init();
        buttonWidth = DisplayUtils.dpToPx(70);
        init(context, null);
    }

    private void init(final Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Reads only the initLayout attribute, and the TypedArray is recycled straight after,
            // as the framework requires.
            TypedArray ta = context.obtainStyledAttributes(attrs, GameStyleables.DownloadButton, 0, 0);
            layoutRes = ta.getResourceId(GameStyleables.DownloadButton_initLayout,
                                         GameLayoutIds.com_ixtefen_gamecenter_download_widget);
            ta.recycle();
        }

        // The children are looked up right after inflation, so a replacement layout must still
        // contain views with the ids download, title and progress.
        inflate(context, layoutRes, this);
        buttonView = findViewById(GameIdIds.download);
        titleView = (TextView) findViewById(GameIdIds.title);
        progressBar = (ProgressBar) findViewById(GameIdIds.progress);

        // This first listener is replaced by whichever listener setState or setPackageName
        // installs later.
        setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Handles a click on the button when no package name is set: installs an
     * already downloaded file or starts the download.
     */
    void handleButtonClick()
    {
        // Acts only in game mode, when no package name is set; with a package name this method
        // does nothing.
        if (TextUtils.isEmpty(packageName))
        {
            // getState returns -1 when no GameInfo is bound, which falls through to default and
            // does nothing.
            switch (getState())
            {
                case 0:
                    // State 0 first tries to install a file already downloaded for the URL. Only
                    // if that fails does it log a manual download and start the download check.
                    if (DownloadHelper.tryInstall(getContext(), url))
                    {
                        progressBar.setVisibility(GONE);
                        reportClick("games_download_install_");
                        break;
                    }
                    reportClick("games_download_manual_");
                    progressBar.setVisibility(VISIBLE);
                    checkInstallOrDownload();
                    break;
                case 1:
                // States 1 and 3 only try an install and never start a new download.
                case 3:
                    if (DownloadHelper.tryInstall(getContext(), url))
                    {
                        reportClick("games_download_install_");
                    }
                    break;
                case 2:
                case 5:
                    if (DownloadHelper.tryInstall(getContext(), url))
                    {
                        reportClick("games_download_install_");
                        break;
                    }
                    // State 2 is reset to 0 before the download check, while state 5 (update)
                    // keeps its state. The progress bar is shown after this because setState hides
                    // it on every call.
                    if (getState() == 2)
                    {
                        setState(0);
                    }
                    progressBar.setVisibility(VISIBLE);
                    checkInstallOrDownload();
                    reportClick("games_download_manual_");
                    break;
                default:
                    break;
            }
        }
    }

    final void checkInstallOrDownload()
    {
        boolean downloadNow = false;

        // Status 0 means nothing usable is downloaded yet. Any other value is written straight
        // into GameInfo without setState, so the title, listener and timer stay as they are.
        int status = DownloadHelper.getDownloadStatus(getContext(), gameInfo);
        if (status == 0)
        {
            // Clears the stored download id before a fresh download is decided.
            gameInfo.setDownloadId(-1);
            if (!NetworkUtils.isNetworkAvailable())
            {
                ErrorReporter.getInstance().showError(GameStringIds.com_ixtefen_gamecenter_network_error);
            }
            else
            {
                NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(getContext());

                // Downloads at once only on a connected Wi-Fi network. Any other connection gets a
                // confirm dialog, and its WifiDialogCallback handles the user's choice.
                downloadNow = networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;

                // if not wifi, prompt
                if (!downloadNow)
                {
                    // use mobile network
                    new MaterialDialog.Builder(getContext()).content(GameStringIds.com_ixtefen_gamecenter_label_wifi_download_tips)
                            .negativeText(GameStringIds.com_ixtefen_gamecenter_label_cancel)
                            .positiveText(GameStringIds.com_ixtefen_gamecenter_bt_proceed)
                            .callback(new WifiDialogCallback(this)).show();
                }
                else
                {
                    startDownload();
                }
            }
        }
        else
        {
            gameInfo.setState(status);
        }
    }

    final void startDownload()
    {
        // Only a positive id from DownloadHelper is stored and moves the button to state 1;
        // otherwise the state is left unchanged.
        long downloadId = DownloadHelper.getDownloadId(getContext(), gameInfo);
        if (downloadId > 0)
        {
            gameInfo.setDownloadId(downloadId);
            setState(1);
        }
    }

    /**
     * Sets the tiltle.
     *
     * @param stringId
     *            the new title
     */
    private void setTitle(int stringId)
    {
        titleView.setText(stringId);
    }

    /**
     * Shows the download progress in percent.
     */
    void updateProgress(int progress)
    {
        progressBar.setProgress(progress);
        // Example: 42 sets the bar to 42 and the label to "42%".
        titleView.setText(progress + "%");
    }

    /**
     * Sets the info.
     *
     * @param gameInfo
     *            the new info
     */
    public void setGameInfo(GameInfo gameInfo)
    {
        this.gameInfo = gameInfo;
        // The URL is stored before refreshState runs, because refreshState tests it for an .apk
        // suffix.
        this.url = gameInfo.getUrl();
        refreshState();

        // Without a custom image the button is forced to its fixed width, so the view must already
        // have layout params from its parent.
        if (normalImageRes == -1)
        {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = buttonWidth;
            setLayoutParams(params);
        }
    }

    /**
     * Sets the normal image resource id
     */
    public void setNormalImageRes(int resId)
    {
        normalImageRes = resId;
    }

    /**
     * Refresh state.
     */
    public final void refreshState()
    {
        // An installed version of 0 counts as not installed. A version lower than getLatestVersion
        // counts as needing an update, and anything else as ready to open.
        int installedVersion = PackageUtils.getInstalledVersion(gameInfo.getPackageName());
        // The suffix check ignores case, so "Game.APK" counts as an APK file.
        boolean isApkFile = !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".apk");

        int installState = DownloadHelper.getInstallState(getContext(), gameInfo.getInstallKey());
        if (installedVersion == 0)
        {
            if (isApkFile)
            {
                // Not installed, with a successful download, gives state 2 (install) and a failed
                // one gives state 0. Any other status gives state 1 unless the game needs Wi-Fi,
                // which gives state 0.
                if (installState == DownloadManager.STATUS_SUCCESSFUL)
                {
                    setState(2);
                }
                else if (installState == DownloadManager.STATUS_FAILED)
                {
                    setState(0);
                }
                else
                {
                    if (!gameInfo.isNeedWifi())
                    {
                        setState(1);
                    }
                    else
                    {
                        setState(0);
                    }
                }
            }
            else
            {
                // An uninstalled game with a non-APK URL gets state 6, whose click listener starts
                // a download.
                setState(6);
            }
        }
        else if (installedVersion < gameInfo.getLatestVersion())
        {
            if (isApkFile)
            {
                // For an outdated install, both a successful and a failed download give state 5
                // (update). Only another status with no Wi-Fi need gives state 1.
                if (installState == DownloadManager.STATUS_SUCCESSFUL)
                {
                    setState(5);
                }
                else if (installState == DownloadManager.STATUS_FAILED)
                {
                    setState(5);
                }
                else
                {
                    if (!gameInfo.isNeedWifi())
                    {
                        setState(1);
                    }
                    else
                    {
                        setState(5);
                    }
                }
            }
            else
            {
                // An outdated game with a non-APK URL and an up-to-date installed game both end in
                // state 4, open.
                setState(4);
            }
        }
        else
        {
            setState(4);
        }
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * Sets the state.
     *
     * @param state
     *            the new state
     */
    final void setState(int state)
    {
        // Requires gameInfo to be set. The state is stored first and the progress bar hidden
        // before the switch, so only state 1 shows it.
        gameInfo.setState(state);
        progressBar.setVisibility(GONE);
        switch (state)
        {
            case 1:
                titleView.setText("");
                progressBar.setVisibility(VISIBLE);
                if (timer != null)
                {
                    timer.cancel();
                }
                // A cancelled java.util.Timer cannot take new tasks, so a fresh one is made. The
                // task starts at once and repeats every 1000 ms until the next setState(1) or
                // detach.
                timer = new Timer();
                timer.scheduleAtFixedRate(new DownloadTimerTask(this), 0L, 1000L);

                buttonView.setBackgroundResource(normalImageRes > 0 ? normalImageRes
                        : GameDrawableIds.btn_installnormalblue);
                // Each state handled here replaces the click listener; state 3 and unknown values
                // keep the previous listener and title.
                setOnClickListener(new CancelDownloadListener(this));
                break;
            case 0:
            case 2:
                setTitle(GameStringIds.gg_bt_install);
                progressBar.setVisibility(GONE);
                buttonView.setBackgroundResource(normalImageRes > 0 ? normalImageRes
                        : GameDrawableIds.btn_installnormalblue);
                setOnClickListener(new InstallClickListener(this));
                break;
            case 4:
                setTitle(GameStringIds.gg_bt_open);
                progressBar.setVisibility(GONE);
                buttonView.setBackgroundResource(normalImageRes > 0 ? normalImageRes
                        : GameDrawableIds.btn_installnormalblue);
                setOnClickListener(new OpenClickListener(this));
                break;
            case 5:
                setTitle(GameStringIds.com_ixtefen_gamecenter_label_update);
                progressBar.setVisibility(GONE);
                buttonView.setBackgroundResource(normalImageRes > 0 ? normalImageRes
                        : GameDrawableIds.btn_installnormalblue);
                setOnClickListener(new UpdateClickListener(this));
                break;
            // State 6 shows the install label but sets StartDownloadListener rather than
            // InstallClickListener.
            case 6:
                setTitle(GameStringIds.gg_bt_install);
                buttonView.setBackgroundResource(normalImageRes > 0 ? normalImageRes
                        : GameDrawableIds.btn_installnormalblue);
                setOnClickListener(new StartDownloadListener(this));
                break;
            default:
                break;
        }
    }

    public int getState()
    {
        // -1 stands for no game bound yet.
        return gameInfo != null ? gameInfo.getState() : -1;
    }

    /**
     * Listeners for the "system_download_progress" and "package_changed" events.
     */
    private EventListener progressListener = new DownloadProgressListener(this);

    private EventListener packageListener = new PackageChangedListener(this);

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Unregisters the same listener objects that were registered on attach and cancels the
        // timer. The timer is not restarted on reattach until setState(1) runs again.
        EventBus.getInstance().unregister("system_download_progress", progressListener);
        EventBus.getInstance().unregister("package_changed", packageListener);

        if (timer != null)
        {
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Both listeners are registered only while attached, so events sent while the view is
        // detached are not received.
        EventBus.getInstance().register("system_download_progress", progressListener);
        EventBus.getInstance().register("package_changed", packageListener);
    }

    private void reportClick(String prefix)
    {
        String eventName = prefix;
        if (gameInfo != null)
        {
            // Example: the prefix "games_download_install_" with game id 42 gives
            // "games_download_install_42"; without a GameInfo the bare prefix is sent.
            eventName += gameInfo.getId();
        }

        EventTracker.track(getContext(), eventName, "game_package");
    }

    /**
     * Sets the package name; the button is hidden when it is empty.
     *
     * @param packageName
     *            the package name
     */
    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
        if (TextUtils.isEmpty(this.packageName))
        {
            setVisibility(GONE);
        }
        else
        {
            setVisibility(VISIBLE);
            // Installation is checked only at this call: Open with OpenAppClickListener if the
            // package is installed, otherwise Install with InstallAppClickListener.
            if (PackageUtils.isInstalled(this.packageName))
            {
                setTitle(GameStringIds.gg_bt_open);
                setOnClickListener(new OpenAppClickListener(this));
            }
            else
            {
                setTitle(GameStringIds.gg_bt_install);
                setOnClickListener(new InstallAppClickListener(this));
            }
        }
    }
}
