/*
 * Connect button widget that inflates a layout holding a text button and a small tag image, then
 * restyles them from a numeric status. Status 1 shows a white-text button, status 5 an orange
 * button with a warning tag, and any other value hides the whole widget. Every constructor goes
 * through initView, so the children exist before setStatus is called.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.AchievementDrawables;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.util.ResourceUtils;

/**
 * The Class FBConnectButton.
 */
public class FBConnectButton extends RelativeLayout
{
    private TextView connectButton;

    private ImageView tagView;

    /**
     * Instantiates a new fB connect button.
     * 
     * @param context
     *            the context
     */
    public FBConnectButton(Context context)
    {
        super(context);
        initView(context);
    }

    /**
     * Instantiates a new fB connect button.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public FBConnectButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    /**
     * Instantiates a new fB connect button.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public FBConnectButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inits the view.
     * 
     * @param context
     *            the context
     */
    private void initView(Context context)
    {
        // Inflates into this layout itself, so both children are found on this view right after.
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_button_facebook_connect, this);

        connectButton = (TextView) findViewById(GameIdIds.com_ixtefen_gamecenter_connect_btn);
        tagView = (ImageView) findViewById(GameIdIds.com_ixtefen_gamecenter_connect_tag);
    }

    /**
     * Both shown states set the widget itself visible again, because any other status leaves it
     * GONE.
     */
    public void setStatus(int status)
    {
        switch (status)
        {
            case 1:
                setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                connectButton.setTextColor(Color.WHITE);
                connectButton.setBackgroundResource(GameDrawableIds.com_ixtefen_gamecenter_game_connect_btn_bg);
                // Hiding the tag clears a warning left from an earlier status 5.
                tagView.setVisibility(View.GONE);

                break;
            case 5:
                setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                // The orange colour comes from a resource id read through ResourceUtils, and the
                // tag then shows the icon_duplicateaccount_warning drawable.
                connectButton.setTextColor(ResourceUtils.getColor(AchievementDrawables.com_ixtefen_gamecenter_default_orange));
                connectButton.setBackgroundResource(GameDrawableIds.com_ixtefen_gamecenter_game_connect_btn_orange_bg);
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(GameDrawableIds.icon_duplicateaccount_warning);
                break;
            default:
                // Hides only the outer widget and leaves the children untouched; a later status 1
                // or 5 restyles both children fully.
                setVisibility(View.GONE);
        }
    }

}
