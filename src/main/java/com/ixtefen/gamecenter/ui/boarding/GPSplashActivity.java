/*
 * Runs the splash screen, which starts background work and then hands off once login state is
 * known. onCreate finishes at once when the activity was only brought to the front of an existing
 * task. For an unofficial build it shows a warning dialog and skips all startup work; onResume
 * also returns early in that case. Otherwise onCreate may request first-launch setup, starts a
 * sync unless an update prompt is shown, listens for login events, and posts refresh requests
 * whose saved timestamps have expired. onResume restores the session and schedules delayedLaunch
 * when logged in; otherwise it schedules a retry.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.app.AppIntegrity;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.buddies.support.NetworkMonitor;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.network.NetworkRequests;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.task.FirstLaunchRequest;
import com.ixtefen.gamecenter.task.GameUpdateRequest;
import com.ixtefen.gamecenter.task.LandingPageRequest;
import com.ixtefen.gamecenter.task.SyncTask;
import com.ixtefen.gamecenter.task.TabConfigRequest;
import com.ixtefen.gamecenter.task.UpdateHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.RefreshType;
import com.ixtefen.gamecenter.util.TimeUtils;

public class GPSplashActivity extends BBBaseActionActivity {
    @Override
    protected final boolean isLoginExempt() {
        return true;
    }

    /**
     * Recorded when the activity object is constructed, on the elapsed-realtime clock, so it is
     * not affected by wall-clock changes. It is shared with the runnables that receive this
     * activity.
     */
    final long startTime = SystemClock.elapsedRealtime();

    Runnable delayedLaunch = new SplashDelayedLaunch(this);

    /**
     * One listener instance serves both "auth_login" and "fake_login".
     */
    private EventListener loginListener = new LoginStateListener(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Continues when this is the task root or the intent lacks FLAG_ACTIVITY_BROUGHT_TO_FRONT.
        // Only a non-root activity brought to front takes the finish path.
        if (isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            setContentView(com.ixtefen.gas.R.layout.com_ixtefen_gamecenter_activity_splash);

            if (!AppIntegrity.isOfficial) {
                new com.afollestad.materialdialogs.m(this).a(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_warning_unofficial)
                        .b(Color.RED)
                        .d(com.ixtefen.gas.R.drawable.com_ixtefen_gamecenter_icon_warning_triangle)
                        .e(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_waring_content).a(false)
                        .a(new UnofficialDialogCallback(this)).c();
            } else {
                if ("full".equals("vn")) {
                    // Vietnam builds always use the VN region.
                    AppState.getInstance().setRegion("VN");
                } else if ((Prefs.getInstance().getBoolean("pref_key_is_first_launch", true)
                        || !AppState.getInstance().isLoggedIn())
                        && TextUtils.isEmpty(AppState.getInstance().getRegion())) {
                    // Posted when the first-launch preference is true (defaulting to true when
                    // unset) or no user is logged in, and in either case only when no region is
                    // stored yet.
                    EventBus.getInstance().post(new FirstLaunchRequest());
                }

                // The sync starts only when promptUpdate returns false, so an update prompt holds
                // back syncing.
                if (!UpdateHelper.promptUpdate(this, AppState.getInstance().getUpdateInfo())) {
                    final SyncTask syncTask = new SyncTask();
                    syncTask.start();
                }

                registerListener("auth_login", loginListener);
                registerListener("fake_login", loginListener);

                // All three checks use RefreshType.LANDINGPAGE but each reads its own timestamp
                // preference. A missing preference reads as 0L.
                if (TimeUtils.isExpired(RefreshType.LANDINGPAGE,
                        Prefs.getInstance()
                                .getLong("pref_key_landing_refresh_time", 0L))) {
                    EventBus.getInstance().post(new LandingPageRequest());
                }
                if (TimeUtils.isExpired(RefreshType.LANDINGPAGE,
                        Prefs.getInstance()
                                .getLong("pref_key_tab_config", 0L))) {
                    EventBus.getInstance().post(new TabConfigRequest());
                }
                if (TimeUtils.isExpired(RefreshType.LANDINGPAGE,
                        Prefs.getInstance()
                                .getLong("pref_key_game_update_time", 0L))) {
                    EventBus.getInstance().post(new GameUpdateRequest());
                }
            }
        } else {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AppIntegrity.isOfficial) {
            return;
        }
        // Turns NetworkMonitor off while the splash screen is in the foreground.
        NetworkMonitor.getInstance().setEnabled(false);

        if (AppState.getInstance().isLoggedIn()) {
            AppState.getInstance().restoreSession();
            if (!NetworkState.getInstance().isConnected()) {
                NetworkRequests.getInstance().checkConnection(1000);
            }
            // Both branches wait 2000 ms on BackgroundExecutor. A logged-in user gets
            // delayedLaunch; otherwise SplashRetryRunnable runs.
            BackgroundExecutor.getInstance().postDelayed(delayedLaunch, 2000);
        } else {
            // Retry in 2 seconds.
            BackgroundExecutor.getInstance().postDelayed(new SplashRetryRunnable(this), 2000);
        }
    }
}
