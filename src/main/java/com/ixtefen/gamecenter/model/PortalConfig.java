/*
 * Plain Serializable holder of a game's id, its name and the address of its portal configuration.
 */
package com.ixtefen.gamecenter.model;

import java.io.Serializable;

/**
 * A game's portal as the app knows it locally: the game and the address of its portal
 * configuration (ui.portal.model.GameConfig).
 */
public class PortalConfig implements Serializable {
    public long gameId;
    public String gameName;
    public String url;
}
