/*
 * Plain holder filled by GasUrlParser; url, gameId and tabKey stay null when absent.
 */
package com.ixtefen.gamecenter.manager.action;

/** What a link of the app asks for: its type ("open_url", "assist", "game_detail"), and its data. */
public class GasAction {
    public String type;
    public String url;
    public Long gameId;
    public String tabKey;
}
