/*
 * Builds a game's portal entry from its id. A name lookup on a new GameInfo decides whether the
 * game is known, and a known game gets a fresh PortalConfig holding its id, name and configuration
 * address. One shared instance is made when the class loads.
 */
package com.ixtefen.gamecenter.util;

import android.text.TextUtils;

import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.model.PortalConfig;

/**
 * The portal of a game the app knows: its name and the address of its portal configuration.
 */
public final class PortalConfigManager {
    static final String CONFIG_URL = "https://api.gamecenter.example/portal/config?game_id=";
    private static final PortalConfigManager INSTANCE = new PortalConfigManager();

    private PortalConfigManager() {
    }

    public static PortalConfigManager getInstance() {
        return INSTANCE;
    }

    /** The game's portal, or null for a game the app does not know. */
    public PortalConfig getConfig(long gameId) {
        GameInfo game = new GameInfo(gameId);
        if (TextUtils.isEmpty(game.getName())) {
            return null;
        }
        PortalConfig config = new PortalConfig();
        config.gameId = gameId;
        config.gameName = game.getName();
        // The id is appended as the query's last value, so game 42 gets the base address ending in
        // game_id=42.
        config.url = CONFIG_URL + gameId;
        return config;
    }
}
