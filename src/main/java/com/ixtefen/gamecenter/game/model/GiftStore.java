/*
 * Loads the user's lucky draw history from the HTTP API and answers whether a game's wheel needs
 * no game connection. fetch sends the request with GiftManager's region and parameters on the io
 * scheduler. It stores a successful history in the HistoryManager singleton and then reports to
 * the optional listener. isAlwaysAvailable sends no request and only reads the cached GiftSetting
 * from GiftManager.
 */
package com.ixtefen.gamecenter.game.model;

import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.manager.HistoryManager;
import com.ixtefen.gxx.game.GameHttpAPIService;
import com.ixtefen.gxx.protocol.gson.game.LuckyDrawHistoryInfo;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's gift box at the lucky draw: the prizes won, asked of the lucky draw server and kept
 * by HistoryManager; and which games are open to every user's spin.
 */
public class GiftStore {
    /** Asks for the prizes won; the listener (if any) hears of the answer. */
    public void fetch(final DataListener listener) {
        // subscribeOn moves the request to the io scheduler, and no observeOn is applied, so the
        // listener is not moved back to the main thread.
        GameHttpAPIService.appApi.getService().getLuckyDrawHistory(GiftManager.region(), GiftManager.params())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<LuckyDrawHistoryInfo>() {
                    @Override
                    public void call(LuckyDrawHistoryInfo answer) {
                        // Only a zero result replaces the stored history; any other code leaves
                        // HistoryManager as it was.
                        if (answer.result == 0) {
                            HistoryManager.getInstance().setHistory(answer.history);
                        }
                        if (listener != null) {
                            // The listener gets answer.history whatever the result. It is paired
                            // with SUCCESS for 0, or with an ErrorEvent that carries the code, so
                            // result 3 gives new ErrorEvent(3).
                            listener.onDataLoaded(answer.history, answer.result == 0 ? ErrorEvent.SUCCESS : new ErrorEvent(answer.result));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (listener != null) {
                            // A transport failure reaches the listener as null data with
                            // NETWORK_ERROR, and the stored history is left untouched.
                            listener.onDataLoaded(null, ErrorEvent.NETWORK_ERROR);
                        }
                    }
                });
    }

    /** Whether the game's wheel is open to every user: no game connection is asked for. */
    public static boolean isAlwaysAvailable(int gameId) {
        GiftSetting setting = GiftManager.getGiftSetting(gameId);
        // A game with no setting counts as not open.
        return setting != null && setting.open;
    }
}
