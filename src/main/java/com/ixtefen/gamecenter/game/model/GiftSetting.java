/*
 * Gson-mapped settings of one game's lucky draw wheel, read from JSON by the keys in the
 * annotations. GiftStore.isAlwaysAvailable reads the open flag through GiftManager.getGiftSetting.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's lucky draw wheel: the game, whether it is listed (hidden) and open to spins (enabled;
 * "open" games need no game connection) and the prizes on its wheel, in wheel order.
 */
public class GiftSetting {
    @SerializedName("game_id")
    public int gameId;
    @SerializedName("name")
    public String name;
    @SerializedName("hidden")
    public boolean hidden;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("open")
    public boolean open;
    @SerializedName("gifts")
    public List<PrizeItem> prizeItems = new ArrayList<PrizeItem>();
}
