/*
 * Static fields share one gift list and its arrival time across all instances, while each instance
 * owns its listener and its pending request. refresh checks the stored refresh time and starts at
 * most one request per instance. On a zero result it keeps the answer, stamps the time and
 * reports; other results and errors are only reported. The static getters read the kept list under
 * the class lock, and getServerTime ages the server's clock since the answer came.
 */
package com.ixtefen.gamecenter.game.model;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gxx.game.GameHttpAPIService;
import com.ixtefen.gxx.protocol.gson.game.AllGameLuckyGiftsInfo;
import com.ixtefen.gxx.protocol.gson.game.LuckyDrawResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The lucky draw wheels of the games (the lucky draw server's gift list), with the server's time
 * and the time of the user's next spin. The list is kept while the app runs and asked for again
 * when it is older than five minutes (GamePrefs "GiftInfoLastRefresh"); the listener hears of each
 * answer on the main thread.
 */
public class GiftManager {
    static final long MAX_AGE = 5 * 60 * 1000L;
    private static AllGameLuckyGiftsInfo info;
    /**
     * The SystemClock.elapsedRealtime value when the list or the last spin's times arrived; it
     * keeps counting when the wall clock is changed.
     */
    private static long receivedAt;
    private DataListener listener;
    private Subscription request;

    public void setDataListener(DataListener listener) {
        this.listener = listener;
    }

    /** The lucky draw server's address parameters: the region and the user's session. */
    public static String region() {
        return AppState.getInstance().getRegion().toLowerCase(Locale.ROOT);
    }

    public static Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_key", AppState.getInstance().getSessionKey());
        return params;
    }

    /** Asks for the gift list unless it is fresh; false when no request was started. */
    public boolean refresh() {
        // -1 is both the missing value and what reset writes, so in either case last > 0 fails and
        // a request starts.
        long last = GamePrefs.getInstance().getLong("GiftInfoLastRefresh", -1L);
        // With the time stored at T, a call at T + 200000 returns false with no request; at T +
        // 300000 or later a request starts.
        if (last > 0 && TimeUtils.now() - last < MAX_AGE) {
            return false;
        }
        // A request of this instance that is still waiting counts as started, so repeated calls
        // don't stack requests.
        if (request != null && !request.isUnsubscribed()) {
            return true;
        }
        // No observeOn is applied, so deliver is what moves each report to the main thread.
        request = GameHttpAPIService.appApi.getService().getALLGameLuckyGifts(region(), params()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<AllGameLuckyGiftsInfo>() {
                    @Override
                    public void call(AllGameLuckyGiftsInfo answer) {
                        if (answer.result == 0) {
                            keep(answer);
                            // The time is stored only on success, so a failed or error answer
                            // leaves refresh free to ask again at once.
                            GamePrefs.getInstance().putLong("GiftInfoLastRefresh", TimeUtils.now());
                            deliver(ErrorEvent.SUCCESS);
                        } else {
                            deliver(new ErrorEvent(answer.result));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        deliver(ErrorEvent.NETWORK_ERROR);
                    }
                });
        return true;
    }

    private static synchronized void keep(AllGameLuckyGiftsInfo answer) {
        info = answer;
        receivedAt = SystemClock.elapsedRealtime();
    }

    private void deliver(final ErrorEvent result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // listener is read when the posted task runs, so a release before then silences
                // the report.
                if (listener != null) {
                    listener.onDataLoaded(GiftManager.this, result);
                }
            }
        });
    }

    /** Takes the times of a spin's answer: the user's next spin. */
    public static synchronized void applySpin(LuckyDrawResultInfo answer) {
        // Ignored before the list came or when the answer has no server time; otherwise receivedAt
        // restarts so that getServerTime ages from the spin.
        if (info != null && answer.serverTime > 0) {
            info.serverTime = answer.serverTime;
            info.expiryTime = answer.expiryTime;
            receivedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized boolean hasGiftInfo() {
        return info != null;
    }

    /** The server's time now (seconds), -1 before the gift list came. */
    public static synchronized int getServerTime() {
        // With server time 1000 kept and 90500 ms passed, the result is 1000 + 90 = 1090; integer
        // division drops the partial second.
        return info == null ? -1 : info.serverTime + (int) ((SystemClock.elapsedRealtime() - receivedAt) / 1000);
    }

    /** When the user may spin again (seconds, server time). */
    public static synchronized int getExpiryTime() {
        return info == null ? 0 : info.expiryTime;
    }

    public static synchronized List<GiftSetting> getGiftSettings() {
        return info == null ? new ArrayList<GiftSetting>() : new ArrayList<GiftSetting>(info.games);
    }

    public static synchronized GiftSetting getGiftSetting(int gameId) {
        for (GiftSetting setting : getGiftSettings()) {
            if (setting.gameId == gameId) {
                return setting;
            }
        }
        return null;
    }

    /** Forgets the gift list (another user signed in), and the answer on its way, so the next refresh asks again. */
    public void reset() {
        if (request != null) {
            // Only this instance's request is dropped, so its answer can't bring back the old
            // user's list after the clear.
            request.unsubscribe();
        }
        synchronized (GiftManager.class) {
            info = null;
        }
        GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
    }

    /** Stops waiting for an answer; the listener hears nothing more. */
    public void release() {
        if (request != null) {
            request.unsubscribe();
        }
        listener = null;
    }
}
