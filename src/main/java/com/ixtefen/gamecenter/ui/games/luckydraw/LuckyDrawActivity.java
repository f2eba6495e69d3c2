/*
 * Hosts the lucky draw screen and picks its fragment from a per-game config cached in the
 * GamePortalConfig store. Suppose the intent names a game whose stored config has a lucky config.
 * Then the toolbar is recoloured from that config's theme, and a magic spin fragment is built with
 * the game id and the lucky config. Otherwise a lucky draw fragment is used, and it gets the game
 * id only when the id is positive. portalConfig must be open before createFragment reads it.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.ixtefen.gamecenter.game.graphics.DrawableTinter;
import com.ixtefen.gamecenter.ui.base.GGBaseFragmentActivity;
import com.ixtefen.gamecenter.ui.portal.GGGameMagicSpinFragment;
import com.ixtefen.gamecenter.ui.portal.model.GameConfig;
import com.ixtefen.gamecenter.util.PrefsStore;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class LuckyDrawActivity extends GGBaseFragmentActivity
{
    private PrefsStore portalConfig;

    @Override
    public void onCreate(Bundle bundle)
    {
        // Opened before the base onCreate runs, so it is ready even if the base class builds the
        // fragment during its own onCreate.
        portalConfig = PrefsStore.open(this, "GamePortalConfig");
        super.onCreate(bundle);
    }

    @Override
    protected final CharSequence getTitleText()
    {
        return ResourceUtils.getString(R.string.gg_label_lucky_draw);
    }

    @Override
    protected final Fragment createFragment()
    {
        Fragment fragment;
        int gameId = getIntent().getIntExtra("game_id", 0);
        if (gameId > 0)
        {
            // Configs are keyed by the game id appended to gameConfig, so id 7 reads gameConfig7.
            // A missing entry, or one without a lucky config, falls through to the plain lucky
            // draw fragment.
            GameConfig gameconfig = (GameConfig)portalConfig.get((new StringBuilder("gameConfig")).append(gameId).toString());
            if (gameconfig != null && gameconfig.luckyConfig != null)
            {
                if (gameconfig.theme != null)
                {
                    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
                    try
                    {
                        // mutate gives this drawable its own state, so tinting it below does not
                        // recolour other users of the same back icon resource. The untinted icon
                        // is set first and is only replaced when an icon colour is given.
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_back_white).mutate();
                        toolbar.setNavigationIcon(drawable);
                        if (!TextUtils.isEmpty(gameconfig.theme.backgroundColor))
                        {
                            // One try block covers all three colours, so a bad background colour
                            // also skips the title and icon colours.
                            int color = Color.parseColor(gameconfig.theme.backgroundColor);
                            toolbar.setBackgroundColor(color);
                            // Window.setStatusBarColor exists only from API 21, so older devices
                            // keep their status bar colour.
                            if (android.os.Build.VERSION.SDK_INT >= 21)
                                getWindow().setStatusBarColor(color);
                        }
                        if (!TextUtils.isEmpty(gameconfig.theme.titleColor))
                            toolbar.setTitleTextColor(Color.parseColor(gameconfig.theme.titleColor));
                        if (!TextUtils.isEmpty(gameconfig.theme.iconColor))
                            toolbar.setNavigationIcon(DrawableTinter.tint(drawable, ColorStateList.valueOf(Color.parseColor(gameconfig.theme.iconColor))));
                    }
                    // malformed theme colours leave the default toolbar look
                    catch (Exception e) { }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("game_id", gameId);
                bundle.putSerializable("lucky_config", gameconfig.luckyConfig);
                fragment = new GGGameMagicSpinFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
        // Reached for a non-positive id or for a config without lucky settings; arguments are
        // attached only when there is a positive id to pass.
        fragment = new GGGameLuckyDrawFragment();
        if (gameId > 0)
        {
            Bundle args = new Bundle();
            args.putInt("game_id", gameId);
            fragment.setArguments(args);
            return fragment;
        }
        return fragment;
    }
}
