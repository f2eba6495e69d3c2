/*
 * Shows the draw history in a dark-themed list, in a LinearLayout that inflates the dark history
 * layout. initView takes the list from HistoryManager and attaches a HistoryAdapter built with
 * this view. A HistoryUpdateListener for the "lucky_draw_history" event is registered only while
 * the view is attached.
 */
package com.ixtefen.gamecenter.game.ui.magicspin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.manager.HistoryManager;
import com.ixtefen.gamecenter.game.model.GiftPrize;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;

import java.util.List;

public class HistoryView extends LinearLayout {

    /**
     * Package-private so same-package classes given this view can read the adapter and the list.
     */
    HistoryAdapter historyAdapter;

    List<GiftPrize> historyList;

    /**
     * Created during field initialization, before initView runs, and kept as one instance so
     * unregister matches register.
     */
    private EventListener historyUpdateListener = new HistoryUpdateListener(this);

    @TargetApi(11)
    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HistoryView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_lucky_draw_history_dark, this);
        // Registered on attach and unregistered on detach, so a reattached view keeps receiving
        // updates.
        // get history
        ListView list = (ListView) findViewById(GameIdIds.list_history);
        // Taken before the adapter is built, so the list is already set when the adapter is
        // attached.
        historyList = HistoryManager.getInstance().getHistory();
        // get adapter
        historyAdapter = new HistoryAdapter(this);
        list.setAdapter(historyAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().register("lucky_draw_history", historyUpdateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("lucky_draw_history", historyUpdateListener);
    }

}
