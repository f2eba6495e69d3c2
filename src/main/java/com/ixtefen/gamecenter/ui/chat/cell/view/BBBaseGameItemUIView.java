/*
 * Adds a game footer under a chat bubble and exposes setters for it. The footer holds an icon, a
 * title, a game button and a rank button. Its width is capped at two thirds of the width passed to
 * setBubbleWidth.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.ui.control.GGBoundedFrameLayout;
import com.ixtefen.gas.R;

public class BBBaseGameItemUIView extends BBBaseFooterItemUIView
{
    /**
     * These fields have no initializers, so the values that setBubbleWidth and createFooterView
     * assign while the superclass constructor runs are kept. Adding "= null" or "= 0" would reset
     * them afterwards.
     */
    private ImageView iconView;
    private TextView titleView;
    private int boundedWidth;
    private View rankButton;
    private View gameButton;

    public BBBaseGameItemUIView(Context context)
    {
        super(context);
    }

    public BBBaseGameItemUIView(Context context, int alignment)
    {
        super(context, alignment);
    }

    @Override
    protected void setBubbleWidth(int width)
    {
        this.boundedWidth = width;
    }

    @Override
    protected final View createFooterView()
    {
        View footerView = inflate(getContext(), R.layout.com_ixtefen_gas_chat_game_text_footer, null);
        this.gameButton = footerView.findViewById(R.id.com_ixtefen_gamecenter_layout_game);
        this.iconView = ((ImageView) footerView.findViewById(R.id.com_ixtefen_gamecenter_iv_game_icon));
        this.titleView = ((TextView) footerView.findViewById(R.id.com_ixtefen_gamecenter_tv_game_title));
        this.rankButton = footerView.findViewById(R.id.com_ixtefen_gamecenter_layout_rank);
        // setBubbleWidth stored boundedWidth earlier in the same setup. For example, a width of
        // 600 caps the footer at 2 * 600 / 3 = 400, and a width of zero or less leaves it
        // uncapped.
        if (this.boundedWidth > 0)
            ((GGBoundedFrameLayout) footerView.findViewById(R.id.com_ixtefen_gamecenter_bounded_wrapper)).setMaxWidth(2 * this.boundedWidth / 3);
        return footerView;
    }

    public ImageView getFooterIconView()
    {
        return this.iconView;
    }

    public void setFooterTitle(String t)
    {
        // Requires createFooterView to have run, which construction does in both layout branches.
        this.titleView.setText(t);
    }

    public final void hideRankButton()
    {
        if (this.rankButton != null)
            this.rankButton.setVisibility(View.GONE);
    }

    public void setFooterGameButtonOnClickListener(View.OnClickListener listener)
    {
        if (this.gameButton != null)
            this.gameButton.setOnClickListener(listener);
    }

    public void setFooterRankButtonOnClickListener(View.OnClickListener listener)
    {
        if (this.rankButton != null)
            this.rankButton.setOnClickListener(listener);
    }
}
