/*
 * An ORMLite row and Gson shape for one trophy; status decides isAchieved and isRedeemed, and
 * loadIcon shows the icon through Picasso.
 */
package com.ixtefen.gamecenter.game.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.squareup.picasso.Picasso;

/**
 * One trophy of a game, as the achievement server gives it: status 0 not reached yet, 1 reached
 * (its reward can be redeemed), 2 redeemed.
 */
@DatabaseTable(tableName = "achievement")
public class Achievement {
    @DatabaseField(id = true)
    @SerializedName("id")
    long id;
    @DatabaseField(index = true)
    long gameId;
    @DatabaseField
    @SerializedName("status")
    int status;
    @DatabaseField
    @SerializedName("icon")
    String iconUrl;
    @DatabaseField
    @SerializedName("description")
    String description;
    @DatabaseField
    @SerializedName("reward")
    String rewardText;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True for status 1 only, so a redeemed trophy (2) answers false here and true only in
     * isRedeemed.
     */
    public boolean isAchieved() {
        return status == 1;
    }

    public boolean isRedeemed() {
        return status == 2;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void loadIcon(ImageView view) {
        // An empty address is passed as null, which Picasso takes as no image instead of rejecting
        // the empty path.
        Picasso.with(view.getContext()).load(TextUtils.isEmpty(iconUrl) ? null : iconUrl).into(view);
    }
}
