/*
 * Compound view that inflates a layout holding a text button and a small tag image, then lets
 * callers switch its look with setStatus. Each constructor runs initViews, so both child
 * references exist before setStatus is called.
 */
package com.ixtefen.gxx.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGTextView;

public class GameFBConnectButton extends RelativeLayout {

    private GGTextView connectButton;
    private ImageView connectTag;

    public GameFBConnectButton(Context context) {
        super(context);
        initViews(context);
    }


    public GameFBConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GameFBConnectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with this view as the parent, so the layout's children are attached here and the
     * lookups below find them.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.com_ixtefen_gamecenter_item_fbgame_button, this);
        connectButton = (GGTextView) findViewById(R.id.com_ixtefen_gamecenter_connect_btn);
        connectTag = (ImageView) findViewById(R.id.com_ixtefen_gamecenter_connect_tag);
    }


    /**
     * Status 1 shows the button with white text and the default background and hides the tag.
     * Status 5 shows it with orange text and background, shows the warning tag and turns off
     * clipping, so children may draw outside the bounds. Any other value hides the whole view and
     * leaves the children as they were.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                setVisibility(View.VISIBLE);
                connectButton.setVisibility(VISIBLE);
                connectButton.setTextColor(Color.WHITE);
                connectButton.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_game_connect_btn_bg);
                connectTag.setVisibility(GONE);
                break;
            case 5:
                setVisibility(View.VISIBLE);
                setClipChildren(false);
                setClipToPadding(false);
                connectButton.setVisibility(VISIBLE);
                connectButton.setTextColor(getResources().getColor(R.color.com_ixtefen_gamecenter_default_orange));
                connectButton.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_game_connect_btn_orange_bg);
                connectTag.setVisibility(VISIBLE);
                connectTag.setImageResource(R.drawable.icon_duplicateaccount_warning);
                break;
            default:
                setVisibility(View.GONE);
        }
    }
}
