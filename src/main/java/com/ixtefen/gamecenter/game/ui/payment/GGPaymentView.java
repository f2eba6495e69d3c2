/*
 * Payment page view that shows the session's shell count, a payment list filled by
 * PaymentListAdapter and a refresh button. initViews builds the adapter and fills in the count.
 * onResume reloads the list and logs a view event. onStart and onStop add and remove one listener
 * for shell and misc-info events on the shared EventBus, and onDestroy releases the adapter.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ListView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ViewUtils;

public class GGPaymentView extends BBBaseActionView
{
    PaymentListAdapter adapter;

    /**
     * One listener serves both bus events, so onStop must unregister it under the same two event
     * names that onStart registers.
     */
    private EventListener shellsListener = new ShellChangeListener(this);

    public GGPaymentView(Context context)
    {
        super(context);
    }

    @Override
    protected final int getLayoutId()
    {
        return GameLayoutIds.com_ixtefen_gamecenter_payment;
    }

    @Override
    public final void initViews()
    {
        super.initViews();

        // Fills in the count when the view is built; later changes arrive through shellsListener
        // while the view is started.
        updateShellCount();
        setCaption(GameStringIds.com_ixtefen_gamecenter_label_payment);

        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ListView lv = (ListView) findViewById(GameIdIds.list_payment);
        // The adapter is created here, so onResume depends on initViews having run first.
        adapter = new PaymentListAdapter(this);
        adapter.setup(lv, this);

        ViewUtils.setChildClick(this, GameIdIds.com_ixtefen_gamecenter_payment_btn_refresh, new RefreshClickListener(this));
    }

    final void updateShellCount()
    {
        // Reads the count from the GameSession singleton and shows it as plain decimal text, so
        // 250 becomes "250".
        String text = String.valueOf(GameSession.getInstance().getShellCount());
        ViewUtils.setChildText(this, GameIdIds.com_ixtefen_gamecenter_tv_payment_shell, text);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        EventBus.getInstance().register("shells_changed", shellsListener);
        EventBus.getInstance().register("get_misc_info_finished", shellsListener);
    }

    @Override
    public final void onStop()
    {
        EventBus.getInstance().unregister("shells_changed", shellsListener);
        EventBus.getInstance().unregister("get_misc_info_finished", shellsListener);
        super.onStop();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reloads the list every time the page returns to the foreground, not only the first time
        // it is shown.
        adapter.refresh();
        EventTracker.track(getContext(), "me_payment", "view");
    }

    @Override
    public final void onDestroy()
    {
        // Null check guards a teardown that happens before initViews has created the
        // adapter.
        if (adapter != null)
        {
            adapter.release();
        }
        super.onDestroy();
    }
}
