/*
 * A game row whose bubble shows an inflated card with an icon, a title and a description, with the
 * game footer below it. The two-argument constructor builds a left-aligned row whatever alignment
 * it is passed. Clicks set through setOnClickListener go to the card, not to the row.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gas.R;

public class BBGameIconTextItemUIView extends BBBaseGameItemUIView
{
    /**
     * These fields have no initializers, so the views that createContentView assigns during the
     * superclass constructor are not reset afterwards.
     */
    private View rootView;
    private TextView descriptionView;
    private TextView titleView;
    private ImageView iconView2;

    public BBGameIconTextItemUIView(Context context)
    {
        super(context);
    }

    public BBGameIconTextItemUIView(Context context, int alignment)
    {
        super(context, Gravity.LEFT);
    }

    @Override
    protected final View createContentView(Context context)
    {
        this.rootView = inflate(getContext(), R.layout.com_ixtefen_gamecenter_chat_game_text, null);
        this.descriptionView = ((TextView) this.rootView.findViewById(R.id.com_ixtefen_gamecenter_tv_game_description));
        this.titleView = ((TextView) this.rootView.findViewById(R.id.com_ixtefen_gamecenter_tv_game_title));
        this.iconView2 = ((ImageView) this.rootView.findViewById(R.id.com_ixtefen_gamecenter_iv_game_icon));
        return this.rootView;
    }

    @Override
    protected final void setBubbleWidth(int width)
    {
        // super stores the width so the footer cap is computed from it. The card was inflated
        // without a parent, so on this first call it has no params, and new RelativeLayout params
        // with the given width are made. Base setup then adds its centering rule to these same
        // params, and the width is kept.
        super.setBubbleWidth(width);
        if (this.rootView != null)
        {
            ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
            if (layoutParams == null)
            {
                layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else
            {
                layoutParams.width = width;
            }
            this.rootView.setLayoutParams(layoutParams);
        }
    }

    public void setDescription(String description)
    {
        this.descriptionView.setText(description);
    }

    public ImageView getIconView()
    {
        return this.iconView2;
    }

    public void setTitle(String title)
    {
        this.titleView.setText(title);
    }

    @Override
    public View getClickableView()
    {
        return getBubbleLayout();
    }

    @Override
    protected final boolean isFixedWidth()
    {
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        if (this.rootView != null)
            this.rootView.setOnClickListener(l);
    }
}
