/*
 * Wraps one AvatarImageView inflated from a layout, with both constructors sharing initView, and
 * forwards image setup and the current URL lookup to it.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.fo3.R;

public class PlayerAvatarView extends FrameLayout {
    AvatarImageView avatarImage;

    public PlayerAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public PlayerAvatarView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.com_ixtefen_gamecenter_fifa_player_avatar, this);
        this.avatarImage = (AvatarImageView) findViewById(R.id.img_avatar);
    }

    /**
     * Passes both arguments unchanged to the inner image view; getCurrentUrl reads back from that
     * same view.
     */
    public void setPlayerImage(int i, String str) {
        this.avatarImage.setPlayerInfo(i, str);
    }

    public String getCurrentUrl() {
        return this.avatarImage.getCurrentUrl();
    }
}
