package com.ixtefen.gamecenter.ui.recent;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;

/**
 * Full-size placeholder shown when a recent chat category has no entries; the int argument is the
 * message's string resource.
 */
public class GGRecentChatEmptyView extends FrameLayout
{

    private int emptyMessageId;

    public GGRecentChatEmptyView(Context context, int i)
    {
        super(context);
        emptyMessageId = i;
        // The text spans the width and sizes to its own height.
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        android.widget.FrameLayout.LayoutParams textLayoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textview = new TextView(context);
        textview.setText(emptyMessageId);
        // Pushes the message down by eight grid units from the top.
        textview.setPadding(0, Dimens.gridUnit * 8, 0, 0);
        textview.setGravity(Gravity.CENTER_HORIZONTAL);
        textview.setTextAppearance(context, R.style.title_font_style_recent_chat);
        setLayoutParams(layoutparams);
        addView(textview, textLayoutParams);
        // The list background shows through.
        setBackgroundColor(Color.TRANSPARENT);
    }
}
