/*
 * Holds the last prize list behind the singleton's lock and hands out copies, so callers can't
 * change the stored list.
 */
package com.ixtefen.gamecenter.game.manager;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.model.GiftPrize;

import java.util.ArrayList;
import java.util.List;

/**
 * The prizes the user won at the lucky draw, as last loaded; a new list is posted as
 * "lucky_draw_history".
 */
public final class HistoryManager {
    private static final HistoryManager INSTANCE = new HistoryManager();
    private List<GiftPrize> history = new ArrayList<GiftPrize>();

    private HistoryManager() {
    }

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<GiftPrize> getHistory() {
        return new ArrayList<GiftPrize>(history);
    }

    public void setHistory(List<GiftPrize> prizes) {
        synchronized (this) {
            history = new ArrayList<GiftPrize>(prizes);
        }
        // The post happens after the lock is released and carries a fresh copy, not the stored
        // list.
        EventBus.getInstance().post("lucky_draw_history", getHistory());
    }
}
