package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.ui.portal.model.GameConfig;

/** Builds the portal from the game's configuration (null when there is none). */
interface PortalDataCallback {
    void onConfig(GameConfig config);
}
